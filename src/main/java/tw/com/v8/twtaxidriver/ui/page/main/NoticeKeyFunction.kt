/*
 * Key selector for notice list items: ignores the index and returns each notice's id.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.MsgUiBox

object NoticeKeyFunction : (Int, MsgUiBox) -> Any {
    override fun invoke(index: Int, noticeInfo: MsgUiBox): Any {
        return noticeInfo.id
    }
}
