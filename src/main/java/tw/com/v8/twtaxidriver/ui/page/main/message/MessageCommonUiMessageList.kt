/*
 * Turns each block of the window state's message list into a lazy-list item and picks a composable
 * by block type: message info, tip, sent message or date header. Every key starts with a type
 * prefix, so an index or id shared by two kinds of block cannot collide. A date header shows the
 * "today" string when the socket handler's time check passes, and otherwise a formatted month,
 * date and weekday label.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.message.SendMessageInfo
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.state.message.DateInfo
import tw.com.v8.twtaxidriver.ui.state.message.MessageInfoState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState
import tw.com.v8.twtaxidriver.ui.state.message.TipMessage

fun messageCommonUiMessageList(
    messageWindowState: MessageWindowState,
    messageMaxWidth: MutableState<Dp>,
    context: Context
): LazyListScope.() -> Unit = {
    messageWindowState.messageList.forEachIndexed { index, messageBlock ->
        when (messageBlock) {
            is MessageInfoState -> {
                // Keyed by the message's own id, so the item keeps its identity when blocks before
                // it are inserted or removed.
                item(key = "message_" + messageBlock.messageInfo.id) {
                    MessageInfoItemContent(messageBlock, messageMaxWidth)
                }
            }
            is TipMessage -> {
                // The key is the block's list position, so it shifts whenever an earlier block is
                // added or removed.
                item(key = "tipMessage_" + index) {
                    TipMessageContent(context, messageBlock)
                }
            }
            is SendMessageInfo -> {
                item(key = "sendMessage_" + index) {
                    SendMessageInfoContent(messageBlock, messageMaxWidth)
                }
            }
            is DateInfo -> {
                // The key joins month, date and day; for example, month 3, date 14 and day 5 give
                // dateInfo_3_14_5.
                item(key = "dateInfo_" + messageBlock.month + "_" + messageBlock.date + "_" + messageBlock.day) {
                    DateInfoItem(
                        if (MessageSocketHandler.checkMessageTimeSame(messageBlock)) {
                            stringResource(id = R.string.today)
                        } else {
                            stringResource(
                                id = R.string.day_format, messageBlock.month, messageBlock.date,
                                MessageSocketHandler.getDayStr(context, messageBlock.day)
                            )
                        }
                    )
                }
            }
        }
    }
}
