/*
 * Fills the schedule page's lazy column with the upper process content, then the customer info
 * section, then a fixed bottom spacer. Each section is added by a LazyListScope extension call
 * that receives the shared job and page states. The order of the calls is the order of the items
 * on screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.ScheduleTaskState

class ScheduleLazyColumnContent(
    private val scheduleTaskState: ScheduleTaskState,
    private val drivingProcessState: DrivingProcessState,
    private val job: Job,
    private val context: Context,
    private val appState: MainPageState,
    private val cannedMessageEditState: CannedMessageEditState,
    private val missionPageState: MissionPageState
) : (LazyListScope) -> Unit {
            override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
                scheduleProcessContentUp(scheduleTaskState, drivingProcessState, job, 0.dp, 0.dp)
                // Only the event manager is taken from missionPageState, and it is passed to the
                // customer info section.
                scheduleProcessCustomerInfo(context, job, appState, cannedMessageEditState, 0.dp, 0.dp, missionPageState.eventManager)
                // The stable key lets the spacer keep its identity when the items before it
                // change, and the spacer adds 20.dp of empty space after the last section.
                item(key = "leftBottomSpace", content = {
                    Spacer(modifier = Modifier.height(20.dp))
                })
            }
        }
