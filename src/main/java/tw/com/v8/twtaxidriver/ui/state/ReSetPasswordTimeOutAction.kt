/*
 * On timeout, shows the timeout message tied to the SavePassword reload target.
 */
package tw.com.v8.twtaxidriver.ui.state

internal class ReSetPasswordTimeOutAction(
    private val state: MemberInfoPageState
) : () -> Unit {

    override fun invoke() {
        state.showTimeOutMessage(ReLoadForMemberInfo.SavePassword)
    }
}
