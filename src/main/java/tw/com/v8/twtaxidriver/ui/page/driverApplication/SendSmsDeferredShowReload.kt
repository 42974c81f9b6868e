/*
 * Adapts showReloadMessage into a no-argument callback that uses the view model's context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

/**呼叫 [showReloadMessage]*/
internal class SendSmsDeferredShowReload(
    private val model : ChauffeurApplyViewModel,
    private val isReSent : Boolean) : () -> Unit {
    override fun invoke() {
        // When isReSent is true, SendSMSActionResend is used; otherwise SendSMSActionFirst is
        // used.
        model.showReloadMessage(
            if(isReSent) ReLoadType.SendSMSActionResend else ReLoadType.SendSMSActionFirst,
            model.context)
    }
}
