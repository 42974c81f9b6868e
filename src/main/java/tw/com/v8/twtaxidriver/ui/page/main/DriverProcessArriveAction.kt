/*
 * Wraps the arrival step as a no-argument function object, so a click handler can hold the job and
 * page states and run missionArriveAction with them when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class DriverProcessArriveAction(
    private val context: Context,
    private val job: Job,
    private val missionPageState: MissionPageState,
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        missionArriveAction(
            context,
            job,
            missionPageState,
            appState
        )
    }
}
