/*
 * No-argument function object that starts MainViewModel's navigation to the personal info page.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MainViewModelGotoPersonInfoPage(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.gotoPersonInfoPage()
    }
}
