/*
 * Sends the navigation-clicked Mixpanel event for the given job through the view model; a null job
 * id is sent as an empty string property.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job

private class MissionProcessMapSideNavigationClick2(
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
