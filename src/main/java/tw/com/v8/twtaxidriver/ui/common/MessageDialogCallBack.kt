/*
 * Runs CommonMsgInfo.callBack if it is non-null, then calls dismissCallback. The dialog is
 * dismissed whether or not callBack was set, but an exception thrown from callBack skips the
 * dismiss.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo

internal class MessageDialogCallBack(
    private val commonMsgInfo: CommonMsgInfo,
    private val dismissCallback: () -> Unit
) : Function0<kotlin.Unit> {
    override fun invoke() {
        commonMsgInfo.callBack?.invoke()
        dismissCallback.invoke()
    }
}
