/*
 * Renders a tip row by resolving its string resource through the context and handing the text to
 * TipMessageItem.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import tw.com.v8.twtaxidriver.ui.state.message.MessageRow
import tw.com.v8.twtaxidriver.ui.state.message.TipMessage

@Composable
fun LazyItemScope.TipMessageContent(
    context: Context,
    messageRow: MessageRow
) {
    // Throws ClassCastException unless messageRow is a TipMessage.
    val tip = context.getString((messageRow as TipMessage).msgRes)
    TipMessageItem(tip)
}
