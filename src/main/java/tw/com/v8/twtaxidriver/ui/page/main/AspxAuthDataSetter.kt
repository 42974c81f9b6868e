/*
 * Adapts MainViewModel.setAspxAuthData into a plain function that takes a String.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class AspxAuthDataSetter(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.setAspxAuthData(p1)
    }
}
