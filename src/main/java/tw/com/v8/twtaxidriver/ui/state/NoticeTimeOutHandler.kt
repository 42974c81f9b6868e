/*
 * Shows the time-out message that reloads by re-checking the document state.
 */
package tw.com.v8.twtaxidriver.ui.state

internal class NoticeTimeOutHandler(
    private val state: MemberInfoPageState,
) : () -> Unit {
    override fun invoke() {
        state.showTimeOutMessage(ReLoadForMemberInfo.CheckDocumentState)
    }
}
