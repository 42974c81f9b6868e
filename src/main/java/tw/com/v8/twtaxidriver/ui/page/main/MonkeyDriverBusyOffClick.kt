/*
 * Click callback that turns driver busy mode off by calling switchDriverBusyMode with enable =
 * false and the captured driver state and view model.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class MonkeyDriverBusyOffClick(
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
