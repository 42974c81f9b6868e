/*
 * Asks the model to show its reload message for the SMS action, with the resend type when isReSent
 * is true and the first-send type otherwise.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

internal class TaxiApplyViewModelSendSmsReloadMessage(
    private val model: TaxiApplyViewModel,
    private val isReSent: Boolean,
): () -> Unit {
    override operator fun invoke() {
        model.showReloadMessage(
            type = if (isReSent) TaxiReLoadType.SendSMSActionResend else TaxiReLoadType.SendSMSActionFirst,
            context = model.context
        )
    }
}
