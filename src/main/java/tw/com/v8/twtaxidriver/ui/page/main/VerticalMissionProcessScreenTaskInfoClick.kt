/*
 * Task-info click handler that logs an analytics event and then opens the driving-process screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents

internal class VerticalMissionProcessScreenTaskInfoClick(
    private val viewModel: MainViewModel,
    private val mainPageState: MainPageState
) : Function0<Unit> {
    override fun invoke() {
        viewModel.sendMixpanelEvent(MixpanelEvents.TASK_INFO_CLICKED.value)
        // The event is sent before navigating, so it is recorded even if navigation fails.
        mainPageState.navController.navigate("DrivingProcess")
    }
}
