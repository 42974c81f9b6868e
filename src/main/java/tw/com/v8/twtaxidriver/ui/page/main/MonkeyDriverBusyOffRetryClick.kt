/*
 * Retry callback for turning driver busy mode off. It makes exactly the same switchDriverBusyMode
 * call as MonkeyDriverBusyOffClick, with enable = false.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class MonkeyDriverBusyOffRetryClick(
    private val driverState: DriverState,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        switchDriverBusyMode(
            driverState = driverState,
            viewModel = viewModel,
            enable = false
        )
    }
}
