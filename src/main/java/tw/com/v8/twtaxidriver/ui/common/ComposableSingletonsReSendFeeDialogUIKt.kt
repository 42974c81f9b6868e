/*
 * Provides one row-scoped composable that shows the resending string in white text.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsReSendFeeDialogUIKt {

    /**
     * Font size is dpToSp of 18.dp, larger than the 16.dp used by the cancel labels in the other
     * dialogs.
     */
    internal var lambda1: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.resending),
                color = white,
                fontSize = dpToSp(18.dp)
            )
        }
}
