/*
 * Timeout callback that shows the page's timeout message, tagged for the document-state reload.
 */
package tw.com.v8.twtaxidriver.ui.state

/**
 * 检查证件状态超时处理
 */
internal class CheckDocumentStateTimeout(
    private val state: MemberInfoPageState
) : () -> Unit {
    override fun invoke() {
        state.showTimeOutMessage(ReLoadForMemberInfo.CheckDocumentState)
    }
}
