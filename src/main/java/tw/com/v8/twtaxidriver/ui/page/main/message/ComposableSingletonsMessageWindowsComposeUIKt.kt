/*
 * Holds fixed composable content blocks for the message window, each built once as an object
 * property and reused wherever a white-tinted arrow or phone icon or the gray input hint is
 * needed. The lambdas take no parameters, so each renders the same output on every call.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

internal object ComposableSingletonsMessageWindowsComposeUIKt {

    internal val lambda_1: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_icon_right_arrow),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White))
    }

    internal val lambda_2: @Composable () -> Unit = {
        Image(painter = painterResource(id = R.drawable.ic_info_phone),
                contentDescription = "",
                colorFilter = ColorFilter.tint(white))
    }

    /**
     * The hint passes 20.dp to dpToSp, larger than the 18.dp hint on the canned-message screen.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(text = stringResource(R.string.hint_please_input_content),
                color = gray757575,
                fontSize = dpToSp(20.dp))
    }
}
