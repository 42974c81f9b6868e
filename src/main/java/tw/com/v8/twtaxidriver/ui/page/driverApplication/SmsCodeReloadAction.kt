/*
 * Callback that asks the view model to show a reload message for the SMS code verification step.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class SmsCodeReloadAction(
    private val model: ChauffeurApplyViewModel
) : () -> Unit {
    override fun invoke() {
        model.showReloadMessage(ReLoadType.SmsCodeVerity, model.getContext())
    }
}
