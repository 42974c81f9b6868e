/*
 * Builds the message center top-bar actions: a Cancel text or a more-options button, plus the
 * dropdown that the button opens. The expandedMore flag ties them together: the button sets it,
 * and the dropdown reads it. Picking a menu item or dismissing the menu clears it. Choosing
 * multi-delete sets isSelecting, which swaps the button for Cancel. Cancel empties msgSelectedList
 * and resets the flag. Menu actions run only when bodyContent names the message list page or a
 * message detail page.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

@Composable
internal fun topBarActions(
    viewModel: MainViewModel,
    context: Context,
    expandedMore: MutableState<Boolean>,
    bodyContent: MutableState<String>,
    isSelecting: MutableState<Boolean>,
    msgSelectedList: MutableList<IveMsg>
): @Composable RowScope.() -> Unit = {

    Box(modifier = Modifier.wrapContentSize(Alignment.TopEnd), contentAlignment = Alignment.TopStart) {

        // Cancel clears the shared selection list before it leaves selection mode, so the next
        // selection session starts empty.
        if (isSelecting.value) {

            // 取消按鈕
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable {
                        // 清除所选项目
                        msgSelectedList.clear()
                        // 關閉選取模式
                        isSelecting.value = false
                    },
                text = stringResource(R.string.cancel),
                color = blue2369F6,
                fontSize = dpToSp(18.dp)
            )
        } else {

            // 更多按鈕
            IconButton(onClick = { expandedMore.value = true }) {
                // If the three-dots drawable cannot be loaded, the button can still be tapped but
                // shows no icon.
                AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_three_dots)?.toBitmap()?.asImageBitmap()?.let {
                    Image(
                        it,
                        null,
                        modifier = Modifier.padding(end = 0.dp)
                    )
                }
            }
        }
    }

    DropdownMenu(expanded = expandedMore.value, onDismissRequest = {expandedMore.value = false}, modifier = Modifier.width(158.dp)) {

        // 刪除已读消息
        DropdownMenuItem(onClick = {
            expandedMore.value = false
            if (bodyContent.value == PageType.MESSAGE_LIST.name
                || bodyContent.value.split(",")[0] == PageType.MESSAGE_DETAIL.name) {
                // MESSAGE_LIST must match bodyContent exactly, but MESSAGE_DETAIL is compared only
                // against the first comma-separated field. A value like MESSAGE_DETAIL,x therefore
                // splits to MESSAGE_DETAIL and passes. On any other page the item only closes the
                // menu.
                viewModel.deleteReadMsg()
            }
        }) {
            Text(text = stringResource(R.string.delete_message_r))
        }

        // 刪除多則消息
        DropdownMenuItem(onClick = {
            expandedMore.value = false
            if (bodyContent.value == PageType.MESSAGE_LIST.name
                || bodyContent.value.split(",")[0] == PageType.MESSAGE_DETAIL.name) {
                isSelecting.value = true
                // The toast text comes from RHelper rather than stringResource because this runs
                // inside a click callback, outside composition.
                openToastView(context, RHelper.getString(R.string.swipe_right_to_view))
            }
        }) {
            Text(text = stringResource(R.string.delete_msgs))
        }
    }
}
