/*
 * Draws one message-center row: an optional checkbox, a dot, and a card showing the type name, up
 * to three lines of content, the formatted receive time and, outside selection mode, an arrow. The
 * caller's isSelecting flag switches what a tap does. While selecting, both the checkbox and the
 * card toggle the row's checked state, add or remove msg in the shared msgSelectedList, and raise
 * isSelectMsg on an add or clear it once the list empties. Outside selection, a tap marks an
 * unread message read through the view model, stores it as the detail page's current message and
 * navigates there. Status 0 counts as unread throughout and picks the red dot, white text and
 * non-gray arrow.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.text.SimpleDateFormat

import kotlinx.coroutines.launch

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * isSelecting, isSelectMsg and msgSelectedList are owned by the caller and shared by every row,
 * and this row writes to all three.
 */
@Composable
internal fun MessageCenterRowContent(
    isSelecting: MutableState<Boolean>,
    msg: IveMsg,
    isSelectMsg: MutableState<Boolean>,
    msgSelectedList: MutableList<IveMsg>,
    viewModel: MainViewModel,
    appState: MainPageState,
) {
    // End padding drops from 19 dp to 1 dp while selecting, when the arrow is hidden and the
    // checkbox sits at the start.
    Row(
        modifier = Modifier
            .padding(
                start = 19.dp,
                top = 15.dp,
                end = if (isSelecting.value) 1.dp else 19.dp,
                bottom = 15.dp
            ),
        verticalAlignment = Alignment.Top
    ) {
        // Selection state is keyed on msg and starts from whether msgSelectedList already holds
        // it, so a row whose msg is already in that list shows checked after recomposing with a
        // new instance.
        val checked = remember(msg) { mutableStateOf(msgSelectedList.contains(msg)) }
        if (isSelecting.value) {
            Checkbox(
                checked = checked.value,
                onCheckedChange = {
                    //選取項目處理
                    checked.value = it
                    if (it) {
                        // 放入暫時性List
                        msgSelectedList.add(msg)
                        // Any add sets isSelectMsg to true, even when it already was.
                        isSelectMsg.value = true
                    } else {
                        // 移除暫時性List
                        msgSelectedList.remove(msg)
                        // remove drops the first equal entry, and isSelectMsg clears only once the
                        // shared list is empty, so checked items in other rows keep it true.
                        if (msgSelectedList.size <= 0) isSelectMsg.value = false
                    }
                },
                modifier = Modifier
                    .padding(end = 22.dp)
                    .align(alignment = Alignment.CenterVertically),
                colors = CheckboxDefaults.colors(
                    checkedColor = blue2369F6,
                    uncheckedColor = grayE0E0E0
                )
            )
        }

        // widthPadding narrows from 10 dp to 1 dp in selection mode before it is passed to MsgDot.
        val widthPadding = if (isSelecting.value) 1.dp else 10.dp
        // Status 0 passes redEB3B21 to MsgDot, and any other status passes black0A0A0B.
        if (msg.status == 0) {
            MsgDot(widthPadding, redEB3B21)
        } else {
            MsgDot(widthPadding, black0A0A0B)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        //選取項目處理
                        if (isSelecting.value) {
                            // Card taps in selection mode repeat the checkbox handler: flip
                            // checked, then sync the shared list and isSelectMsg from the new
                            // value. Both handlers must be changed together to stay in step.
                            checked.value = !checked.value
                            if (checked.value) {
                                // 放入暫時性List
                                msgSelectedList.add(msg)
                                isSelectMsg.value = true
                            } else {
                                // 移除暫時性List
                                msgSelectedList.remove(msg)
                                if (msgSelectedList.size <= 0) isSelectMsg.value = false
                            }
                        }
                        else {
                            // An unread message is marked read as it opens.
                            if (msg.status == 0) viewModel.readMsg(msg)
                            // The message is handed over through viewModel.messageDetail before
                            // navigating to the MessageDetail route by its enum name.
                            viewModel.messageDetail.currentMsg = msg
                            appState.navController.navigate(OtherSections.MessageDetail.name)
                        }
                    }
                ),
            backgroundColor = black
        ) {
            //標題
            Column(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 30.dp,
                        bottom = 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title and content text are white for status 0 and grayBDBDBD otherwise.
                Text(
                    text = msg.typeName,
                    fontSize = 20.dp.dpToSp(),
                    color = if (msg.status == 0) white else grayBDBDBD,
                    fontWeight = FontWeight.Medium
                )

                //內文
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 3.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    text = msg.content.toString(),
                    fontSize = fontFormat.messageTextDp.dpToSp(),
                    color = if (msg.status == 0) white else grayBDBDBD,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                // A new formatter is built on every composition, and its pattern renders
                // year/month/day, then a 24-hour hour:minute.
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
                // format throws IllegalArgumentException when receiveTime is neither a Date nor a
                // Number, null included. The row then shows "--" instead of failing.
                val time = try {
                    sdf.format(msg.receiveTime)
                } catch (e: IllegalArgumentException) {
                    // The failure goes to Crashlytics as a non-fatal log line, with the message
                    // serial and the raw receiveTime as custom keys, and then the exception itself
                    // is recorded.
                    FirebaseCrashlytics.getInstance()
                        .log("【非閃退】訊息中心日期格式化異常")
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("sn", msg.msgSN)
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("receiveTime", msg.receiveTime)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    "--"
                }
                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 3.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    text = time,
                    fontSize = 16.dp.dpToSp(),
                    color = grayBDBDBD
                )
            }

            // The arrow shows only outside selection mode, and wrapContentWidth aligns it to the
            // end of the card.
            if (!isSelecting.value) {
                Image(
                    modifier = Modifier
                        .wrapContentWidth(align = Alignment.End)
                        .padding(
                            start = 0.dp,
                            top = 3.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    painter = painterResource(
                        id = when (msg.status) {
                            // Unread messages get the plain arrow and all others the gray one.
                            0 -> R.drawable.ic_icon_arrow_end
                            else -> R.drawable.ic_icon_arrow_end_gray
                        }
                    ),
                    contentDescription = ""
                )
            }
        }

        // Outside selection mode, every composition resets this row's checked flag and isSelectMsg
        // by writing state directly during composition. msgSelectedList itself is not cleared
        // here.
        if (!isSelecting.value) {
            checked.value = false
            isSelectMsg.value = false
        }
    }
}
