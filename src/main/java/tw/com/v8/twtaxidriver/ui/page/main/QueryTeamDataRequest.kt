/*
 * A function object that forwards a query string to viewModel.requestIVEData and returns nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class QueryTeamDataRequest(
    private val viewModel: MainViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.requestIVEData(query)
    }
}
