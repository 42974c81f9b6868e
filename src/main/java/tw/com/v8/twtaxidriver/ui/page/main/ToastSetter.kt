/*
 * Passes a nullable toast string to MainViewModel.setToast, including null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ToastSetter(private val viewModel: MainViewModel) : (String?) -> Unit {
    override fun invoke(toast: String?) {
        viewModel.setToast(toast)
    }
}
