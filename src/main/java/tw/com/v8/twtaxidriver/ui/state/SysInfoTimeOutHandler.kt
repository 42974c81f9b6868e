/*
 * Shows the time-out message and chooses the reload target from isOnlyLoadMemberInfo:
 * GetMemberInfo if it is true, otherwise CheckDocumentState.
 */
package tw.com.v8.twtaxidriver.ui.state

internal class SysInfoTimeOutHandler(
    private val state: MemberInfoPageState,
    private val isOnlyLoadMemberInfo: Boolean,
) : () -> Unit {
    override fun invoke() {
        state.showTimeOutMessage(
            if (isOnlyLoadMemberInfo) ReLoadForMemberInfo.GetMemberInfo else ReLoadForMemberInfo.CheckDocumentState,
        )
    }
}
