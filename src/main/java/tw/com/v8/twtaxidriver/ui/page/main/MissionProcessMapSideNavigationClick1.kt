/*
 * Click callback that sends a navigation-clicked analytics event through the view model, tagged
 * with the job id, or with an empty string when the job has no id.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job

private class MissionProcessMapSideNavigationClick1(
    private val viewModel: MainViewModel,
    private val job: Job
) : Function0<Unit> {
    override fun invoke() {
        viewModel.sendMixpanelEvent(
            MixpanelEvents.NAVIGATION_CLICKED.value,
                    mapOf(MixpanelPropertyName.JOB_ID.value to (job.id ?: ""))
        )
    }
}
