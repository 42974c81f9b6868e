/*
 * Provides a lazy list item that shows the no-messages text in white, pushed 150.dp down from the
 * top of the item.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white
import androidx.compose.foundation.layout.padding

// Placeholder row shown when there are no messages.
internal object ComposableSingletonsMessageCenterComposeUIKt11 {
    /**
     * Arguments are passed by position in Text's parameter order: text, modifier, color, then
     * fontSize. The LazyItemScope receiver is unused, but it lets this block serve as item
     * content.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.msg_center_none),
            Modifier.padding(top = 150.dp),
            white,
            dpToSp(16.dp))
    }
}
