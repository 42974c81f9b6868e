/*
 * Forwards a String to MainViewModel.rankDetailCheck as a function value.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class RankDetailChecker(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.rankDetailCheck(p1)
    }
}
