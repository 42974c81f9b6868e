/*
 * Fills the scrolling list for a scheduled job in a fixed order. First comes the upper schedule
 * content, then the lower navigation content, whose clicks are tracked by
 * ScheduleProcessNavigationClick. The customer information block follows, and a trailing spacer
 * ends the list. All collaborators are captured at construction and only forwarded to the scope
 * extension functions.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

internal class ScheduleProcessListBottomLambda(
    private val scheduleTaskState: ScheduleTaskState,
    private val state: DrivingProcessState,
    private val job: Job,
    private val navigationDataList: List<NavigationData>,
    private val context: Context,
    private val appState: MainPageState,
    private val cannedMessageEditState: CannedMessageEditState,
    private val missionPageState: MissionPageState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.scheduleProcessContentUp(scheduleTaskState, state, job)
        scope.scheduleProcessContentDown(
            job,
            navigationDataList,
            state,
            dto = ScheduleProcessNavigationClick(missionPageState, job)
        )
        // The customer block reports its events through the same eventManager that the mission
        // page state holds.
        scope.scheduleProcessCustomerInfo(
            context,
            job,
            appState,
            cannedMessageEditState,
            eventManager = missionPageState.eventManager
        )
        // A stable key lets the lazy list keep this spacer's identity across recompositions. It
        // must stay unique among this list's item keys.
        scope.item( key = "bottomSpace", content = { DrivingProcessSpace() })
    }
}
