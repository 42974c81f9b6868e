/*
 * Bundles the job, page states and fare state into a no-argument function object; invoking it runs
 * missionPaymentAction with all five values in that order.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class DriverProcessPaymentAction(
    private val context: Context,
    private val job: Job,
    private val missionPageState: MissionPageState,
    private val appState: MainPageState,
    private val fareState: FareState
) : () -> Unit {
    override fun invoke() {
        missionPaymentAction(
            context,
            job,
            missionPageState,
            appState,
            fareState
        )
    }
}
