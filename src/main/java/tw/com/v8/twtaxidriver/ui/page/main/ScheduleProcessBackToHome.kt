/*
 * Runs when the driver confirms a scheduled job: it hands the job to the mission state's
 * enter-process callback, then returns navigation to the start destination.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

// 進入排程任務流程，並回到起始頁面
internal class ScheduleProcessBackToHome(
    private val missionPageState: MissionPageState,
    private val job: Job,
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        missionPageState.scheduleJobEnterProcess.invoke(job)
        // Passing false keeps the start destination on the stack, so only the screens above it are
        // removed.
        appState.navController
            .popBackStack(appState.navController.graph.startDestinationId, false)
    }
}
