/*
 * Reports a navigation click for a job to the analytics event manager, tagged with the job's id.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class ScheduleProcessNavigationClick(
    private val missionPageState: MissionPageState,
    private val job: Job
) : () -> Unit {
    override fun invoke() {
        // A null job id is sent as an empty string, so the JOB_ID property is always present in
        // the event.
        missionPageState.eventManager.sendEvent(
            MixpanelEvents.NAVIGATION_CLICKED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to (job.id ?: "")
            )
        )
    }
}
