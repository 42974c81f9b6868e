/*
 * Keeps two composable lambdas in one object, so each is built once and shared. One draws the
 * close icon. The other draws the confirm label in white, medium weight, with its 18dp size passed
 * through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsPoolTaskAcceptSuccessUIKt {
    @JvmField
    val lambda1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_icon_close),
                contentDescription = "",
            )
        }

    /**
     * The RowScope receiver lets this lambda fill slots that expect row content. The Text call
     * itself uses nothing from RowScope.
     */
    @JvmField
    val lambda2: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.confirm),
                color = Color.White,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
            )
        }
}
