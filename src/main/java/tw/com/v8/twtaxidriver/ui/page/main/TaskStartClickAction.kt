/*
 * Records a task-start tap in analytics and attaches the clicked job's id as an event property. It
 * does nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName

class TaskStartClickAction (
    private val viewModel: MainViewModel,
): (String) -> Unit {
    override fun invoke(jobId: String) {
        viewModel.sendMixpanelEvent(
            eventName = MixpanelEvents.TASK_START_CLICKED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to jobId
            )
        )
    }
}
