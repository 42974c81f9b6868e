/*
 * Holds four composable content lambdas built on Material 3 components: two close icons drawn from
 * different drawables, and confirm and cancel labels for RowScope slots.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsFareInputDialogUIKt {
    @JvmField
    var lambda_1: @Composable (() -> Unit) = { Icon(painterResource(R.drawable.ic_icon_close), "") }

    /**
     * The confirm text is white at 18.dp converted through dpToSp, while the cancel label below is
     * blue2369F6 at 16, so the two labels differ in both color and size.
     */
    @JvmField
    var lambda_2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.confirm),
            color = white,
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

    /**
     * Uses ic_close_dismiss_black, not the ic_icon_close drawable that lambda_1 shows.
     */
    @JvmField
    var lambda_4: @Composable (() -> Unit) =
        {
            Icon(
                painterResource(id = R.drawable.ic_close_dismiss_black),
                ""
            )
        }
}
