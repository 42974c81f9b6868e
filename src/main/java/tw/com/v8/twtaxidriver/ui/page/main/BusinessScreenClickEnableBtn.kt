/*
 * Adapts clickEnableBtn into a no-argument callback, so the action can be passed wherever a () ->
 * Unit is expected. Each invoke sends the stored button, context, page state and driver state,
 * along with viewModel's webViewState and two viewModel wrappers.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.ui.state.DriverState

internal class BusinessScreenClickEnableBtn(
    private val enableBtn: EnableBtn,
    private val context: Context,
    private val appState: MainPageState,
    private val driverState: DriverState,
    private val viewModel: MainViewModel,
) : Function0<Unit> {
    /**
     * Both wrapper objects are built again on every invoke, and each holds only viewModel.
     */
    override fun invoke() {
        clickEnableBtn(
            enableBtn = enableBtn, context = context, appState = appState,
            driverState = driverState, checkSocketConnect =
                BusinessScreenSocketCheckNested(
                    viewModel = viewModel,
                ), getReserveList =
                BusinessScreenReserveListRefNested(
                    viewModel = viewModel,
                ), webViewState = this@BusinessScreenClickEnableBtn.viewModel.webViewState
        )
    }
}
