/*
 * Holds three composable content lambdas in a singleton: a close icon, a confirm label and a
 * cancel label. The two labels take a RowScope receiver, so they can be passed to Row-based slots
 * such as button content.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

object ComposableSingletonsDrunkOrderConfirmDialogUIKt {
    @JvmField
    var lambda_1: @Composable (() -> Unit) = { Icon(painterResource(R.drawable.ic_icon_close), "") }

    @JvmField
    var lambda_2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.confirm),
            color = Color.White,
            fontSize = 18.dp.dpToSp()
        )
    }

    @JvmField
    var lambda_3: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.cancel),
            color = blue2369F6,
            fontSize = 16.dp.dpToSp()
        )
    }
}
