/*
 * Supplies two fixed composable lambdas, a close icon and a blue cancel label, and each looks up
 * its app resource when composed.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

object ComposableSingletonsQrCodeFareInputDialogUIKt {

    /**
     * No tint is passed, so Icon falls back to its default tint.
     */
    internal var lambda1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_close),
                contentDescription = "",
            )
        }

    /**
     * Unlike the progress dialog's cancel label, this one has no padding or line limit.
     */
    internal var lambda2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(id = R.string.cancel),
                color = blue2369F6,
                fontSize = dpToSp(16.dp)
            )
        }
}
