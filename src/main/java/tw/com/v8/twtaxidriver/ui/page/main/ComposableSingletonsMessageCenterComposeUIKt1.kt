/*
 * Provides the message center title as a composable: a Text showing the title string in white,
 * with its 20.dp size converted through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

// Title of the message center.
internal object ComposableSingletonsMessageCenterComposeUIKt1 {
    val content: @Composable () -> Unit = {
        Text(stringResource(R.string.title_msg_center),
            color = white,
            fontSize = dpToSp(20.dp))
    }
}
