/*
 * Forwards a possibly null message string to MainViewModel.setToast as a function value.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class CannedMessageToastSetter(
    private val viewModel: MainViewModel
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        viewModel.setToast(p1)
    }
}
