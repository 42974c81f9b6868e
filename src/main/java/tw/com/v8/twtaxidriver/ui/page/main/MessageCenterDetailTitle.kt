/*
 * Renders the message center detail title from a string resource in the theme's white color, sized
 * at 20 dp converted by dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

private object MessageCenterDetailTitle {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.title_msg_center_detail),
            color = white,
            fontSize = 20.dp.dpToSp()
        )
    }
}
