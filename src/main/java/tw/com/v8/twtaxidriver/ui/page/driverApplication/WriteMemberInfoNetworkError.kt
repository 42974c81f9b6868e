/*
 * Forwards an error message to the model's showNetworkError with its context, turning null into an
 * empty string.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

private class WriteMemberInfoNetworkError(
    private val model: TaxiApplyViewModel,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        model.showNetworkError(message ?: "", model.getContext())
    }
}
