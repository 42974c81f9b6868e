/*
 * Asks the view model to show its reload message for the SmsCodeVerity case, using its context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class SmsCodeVerityReloadAction(
    private val model: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke() {
        model.showReloadMessage(TaxiReLoadType.SmsCodeVerity, model.getContext())
    }
}
