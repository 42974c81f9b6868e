/*
 * Handles a tap on the more-functions control: it logs an analytics event through the view model,
 * then opens the mission settings bottom sheet for the given job and screen states.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

/**
 * 更多功能點擊
 */
class MoreFuncClickAction(
    private val viewModel: MainViewModel,
    private val job: Job,
    private val mainScreenState: MainScreenState,
    private val missionPageState: MissionPageState,
) : () -> Unit {
    override fun invoke() {
        // The analytics event is sent first, before the sheet is shown.
        viewModel.sendMixpanelEvent(MixpanelEvents.MOREFUNC_CLICKED.value)
        viewModel.mainBottomSheetDialogState.showMissionMoreSettingDialog(
            job,
            mainScreenState,
            missionPageState,
        )
    }
}
