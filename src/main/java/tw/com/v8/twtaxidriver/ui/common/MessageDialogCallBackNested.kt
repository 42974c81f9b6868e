/*
 * A file-private twin of MessageDialogCallBack. It runs CommonMsgInfo.callBack when that is
 * non-null and then calls dismissCallback. If callBack throws, dismissCallback never runs.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo

    private class MessageDialogCallBackNested(
        private val commonMsgInfo: CommonMsgInfo,
        private val dismissCallback: () -> Unit
    ) :
        Function0<kotlin.Unit> {
        override fun invoke() {
            commonMsgInfo.callBack?.invoke()
            dismissCallback.invoke()
        }
    }
