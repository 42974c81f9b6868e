/*
 * Runs CommonMsgInfo.cancelCallBack when it is non-null and then calls dismissCallback, so a null
 * cancelCallBack still dismisses. If cancelCallBack throws, the dismiss is skipped.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo

    internal class MessageDialogCancel(
        private val commonMsgInfo: CommonMsgInfo,
        private val dismissCallback: () -> Unit
    ) :
        Function0<kotlin.Unit> {
        override fun invoke() {
            commonMsgInfo.cancelCallBack?.invoke()
            dismissCallback.invoke()
        }
    }
