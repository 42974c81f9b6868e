/*
 * Click callback that opens the monkey activation dialog. It forwards the captured context,
 * switchSec, page states and view model to showMonkeyActivationDialog unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class MonkeyActivationAutoClick(
    private val context: Context,
    private val switchSec: String,
    private val driverState: DriverState,
    private val missionPageState: MissionPageState,
    private val mainPageState: MainPageState,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        showMonkeyActivationDialog(
            context = context,
            switchSec = switchSec,
            driverState = driverState,
            missionPageState = missionPageState,
            mainPageState = mainPageState,
            viewModel = viewModel,
            enableAutoMode = true
        )
    }
}
