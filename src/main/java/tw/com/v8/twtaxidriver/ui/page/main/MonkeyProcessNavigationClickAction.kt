package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

/**
 * Returns a lambda expression to handle the click action for monkey process navigation.
 * It sends an event to the event manager when navigation is clicked.
 * @param missionPageState The mission page state.
 * @param job The job object.
 * @return A lambda expression to handle the click action.
 */
fun MonkeyProcessNavigationClickAction(
    missionPageState: MissionPageState,
    job: Job,
): () -> Unit = {
    missionPageState.eventManager.sendEvent(
        MixpanelEvents.NAVIGATION_CLICKED.value,
        mapOf(MixpanelPropertyName.JOB_ID.value to job.id.orEmpty())
    )
}
