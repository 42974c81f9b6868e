/*
 * Builds a callback that shows a network error for the given message, treating null as empty.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

@Suppress("FunctionName")
private fun EnterWriteNetworkErrorAction(viewModel: TaxiApplyViewModel) = { message: String? ->
    viewModel.run {
        showNetworkError(message.orEmpty(), context)
    }
}
