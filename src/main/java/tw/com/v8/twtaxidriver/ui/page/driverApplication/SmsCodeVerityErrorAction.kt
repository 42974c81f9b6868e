/*
 * Shows a network error through the view model, turning a null message into an empty string.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class SmsCodeVerityErrorAction(
    private val model: TaxiApplyViewModel
) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        model.showNetworkError((msg ?: ""), model.getContext())
    }
}
