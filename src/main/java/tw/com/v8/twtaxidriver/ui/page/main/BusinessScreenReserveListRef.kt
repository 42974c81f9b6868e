/*
 * A no-argument callback that asks viewModel to fetch the reserve list on each call.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class BusinessScreenReserveListRef(
    private val viewModel: MainViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getReserveList()
    }
}
