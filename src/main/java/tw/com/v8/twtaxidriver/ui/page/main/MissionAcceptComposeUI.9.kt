package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.SheetContent
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

/** Sheet內文
 * @param coroutineScope SheetState對應coroutineScope
 * @param missionAcceptState MissionAcceptState
 * @param missionPageState MissionPageState
 * @param unPeekRate 收合的peekHeight佔總畫面比例
 * @param bottomSheetState BottomSheetState
 * @param modifier Modifier
 */
@Composable
fun MissionAcceptSheetContent(
    coroutineScope: CoroutineScope,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    unPeekRate: Float,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
) {

    val acceptJob = missionAcceptState.acceptJob
    val acceptJobState = missionAcceptState.acceptJobState

    //避免狀態不連動 使用當前BottomSheetState狀態
    val isExpandedState = rememberUpdatedState(bottomSheetState.isExpanded)

    //保留最新的訂單ID供展開狀態變化時使用
    val currentJobIdState = rememberUpdatedState(acceptJob.id ?: "")
    // Keyed on bottomSheetState, so the collector restarts only when a different sheet state is
    // passed in. The job id is read through currentJobIdState, so a new job does not restart it.
    // drop(1) skips the value present at start, so only real expand or collapse changes are
    // synced.
    LaunchedEffect(bottomSheetState) {
        snapshotFlow {
            bottomSheetState.isExpanded
        }.drop(1).collect { isExpanded ->
            //面板展開狀態變化時同步到主頁狀態
            val currentJobId = currentJobIdState.value
            // A null job id becomes "", so with no job the change is not written to
            // missionPageState.
            if (currentJobId.isNotEmpty()) {
                missionPageState.acceptJobExpandState = isExpanded
            }
        }
    }

    SheetContent(unPeekRate = unPeekRate) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        coroutineScope.launch {
                            // The sheet state is read when the click runs, so each tap flips the
                            // current position. collapse and expand suspend, which is why they run
                            // in coroutineScope.
                            if (bottomSheetState.isExpanded) {
                                bottomSheetState.collapse()
                            } else {
                                bottomSheetState.expand()
                            }
                        }
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //采用ConstraintLayout扁平式排版
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(95.dp)
            ) {
                // isExpandedState is passed as a State object, so the header reads the latest
                // expanded value instead of a copy taken at this recomposition.
                ConstraintLayoutContent(
                    acceptJob,
                    missionPageState,
                    acceptJobState,
                    missionAcceptState,
                    isExpandedState
                )
            }

            //接單的細節
            AcceptJobDetailArea(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                job = acceptJob,
                jobState = acceptJobState,
                missionAcceptState = missionAcceptState
            )
        }
    }
}

/** 訂單詳細資訊
 * 依訂單狀態顯示小費、車資、航班、酒品及其他資訊
 * @param modifier Modifier
 * @param job Job
 * @param jobState AcceptJobState
 * @param missionAcceptState MissionAcceptState
 */
@Composable
fun AcceptJobDetailArea(
    modifier: Modifier = Modifier,
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState
) {
    // Each section has a fixed key, so optional sections can appear or disappear without other
    // items losing their state. The other-details item and the 22dp bottom spacer are always
    // present.
    LazyColumn(modifier = modifier) {
        if (jobState.isShowTipsTitle) {
            item(key = "tipsInfo") {
                AcceptJobTipsInfo(jobState, job)
            }
        }
        if (jobState.fareDataTypeList.isNotEmpty()) {
            item(key = "fareDataInfo") {
                AcceptJobFareDataInfo(job, jobState)
            }
        }
        if (jobState.airplaneDateTypeList.isNotEmpty()) {
            item(key = "airplaneDataInfo") {
                AcceptJobAirplaneDataInfo(job, jobState)
            }
        }
        if (jobState.wineDateTypeList.isNotEmpty()) {
            item(key = "wineDataInfo") {
                AcceptJobWineDataInfo(job, jobState)
            }
        }
        item(key = "otherDetail") {
            AcceptJobOtherDetail(job, jobState, missionAcceptState)
        }
        item(key = "bottomSpace") {
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}
