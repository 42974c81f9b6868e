/*
 * Callback that shows a network error on the view model, turning a null message into an empty
 * string.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowNetworkErrorAction(
    private val model: TaxiApplyViewModel
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        model.showNetworkError(
            message ?: "",
            model.getContext()
        )
    }
}
