/*
 * Fills a lazy list with one SystemMsgUi per notice, each given that notice's message box and the
 * shared main page state. Every item is 0.808 of the total width held in mutable state. That state
 * is read inside each item, so a width change recomposes the items; a total of 400.dp gives
 * 323.2.dp per item.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import tw.com.v8.twtaxidriver.model.MsgUiBox

internal class SheetListContentItems(
    private val noticeInfos: List<MsgUiBox>,
    private val mainPageState: MainPageState,
    private val systemMsgCloseCallback: (Int) -> Unit,
    private val uiTotalWidthDelegate: MutableState<Dp>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // Keys are list positions, not message contents. The close callback is remembered per
        // callback and index, and it reports its item's index back to systemMsgCloseCallback.
        lazyRow.itemsIndexed(noticeInfos, key = { index, _ -> index }) { index, item ->
            SystemMsgUi(
                mainPageState = mainPageState,
                msgInfo = item.msgBox,
                modifier = Modifier
                    .width(uiTotalWidthDelegate.value * 0.808f)
                    .fillMaxHeight(),
                closeCallback = remember(systemMsgCloseCallback, index) {
                    { systemMsgCloseCallback(index) }
                }
            )
        }
    }
}
