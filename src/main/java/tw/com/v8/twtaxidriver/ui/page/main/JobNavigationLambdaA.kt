/*
 * Each invocation sends a NAVIGATION_CLICKED analytics event for one job through the mission
 * page's event manager.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class JobNavigationLambdaA(private val missionPageState: MissionPageState, private val job: Job):  () -> Unit{
    override fun invoke() {
        // A job without an id is still reported, with an empty JOB_ID value.
        missionPageState.eventManager.sendEvent(
            MixpanelEvents.NAVIGATION_CLICKED.value, mapOf(
                MixpanelPropertyName.JOB_ID.value to job.id.orEmpty()
            )
        )
    }
}
