/*
 * Callable that shows a network error message through the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

private class ShowNetworkError(private val viewModel: TaxiApplyViewModel) : (String?) -> Unit {

    override operator fun invoke(message: String?) {
        // A null message is replaced with an empty string.
        viewModel.showNetworkError(message ?: "", viewModel.getContext())
    }

}
