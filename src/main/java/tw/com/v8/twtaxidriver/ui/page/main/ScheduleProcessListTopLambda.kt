/*
 * Fills a list with only the navigation content for a scheduled job, using zero outer and zero
 * between-item spacing, followed by a keyed bottom spacer. Clicks here go to
 * ScheduleProcessContentDownClick, not to the tracking click used by the bottom list.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData

// 列表內容：導航資訊與底部留白
internal class ScheduleProcessListTopLambda(
    private val job: Job,
    private val navigationDataList: List<NavigationData>,
    private val state: DrivingProcessState,
    private val missionPageState: MissionPageState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.scheduleProcessContentDown(
            job,
            navigationDataList,
            state,
            space = 0.dp,
            itemSpace = 0.dp,
            dto = ScheduleProcessContentDownClick(missionPageState, job)
        )
        // Each key must be unique within one lazy list; this spacer uses rightBottomSpace.
        scope.item(
            key = "rightBottomSpace",
            content = {
                DrivingProcessSpace()
            }
        )
    }
}
