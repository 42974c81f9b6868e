/*
 * Passes an exception message to model.showNetworkError with the model's context, turning a null
 * message into an empty string.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

internal class TaxiApplyViewModelSendSmsErrorMessage(
    private val model: TaxiApplyViewModel,
): (String?) -> Unit {
    override operator fun invoke(msg: String?) {
        model.showNetworkError(
            errorMsg = msg ?: "",
            context = model.context
        )
    }
}
