/*
 * Holds fixed composable content blocks for the canned-message screen, each created once as an
 * object property so callers can pass the same lambda instance as an icon, placeholder or button
 * label. None of the lambdas reads state or parameters, so each draws the same drawable or string
 * resource on every call.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

internal object ComposableSingletonsCannedMessageComposeUIKt {

    /**
     * Tints the arrow drawable solid white whatever its own colors are, so it stays visible on a
     * dark background.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_icon_right_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White))
    }

    internal val lambda_2: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_icon_reorder_main),
                contentDescription = ""
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_icon_info_24dp), contentDescription = "")
    }

    /**
     * The RowScope receiver means this block fits only a content slot that supplies a RowScope;
     * the font size comes from passing 18.dp to dpToSp.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.finish), color = white, fontSize = dpToSp(18.dp), fontWeight = FontWeight.Medium)
    }

    internal val lambda_5: @Composable () -> Unit = {
        Text(text = stringResource(R.string.hint_input_canned_message), color = gray757575, fontSize = dpToSp(18.dp))
    }
}
