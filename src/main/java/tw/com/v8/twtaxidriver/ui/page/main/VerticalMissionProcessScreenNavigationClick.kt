/*
 * Click handler that records a navigation-clicked analytics event tagged with the current job's
 * id.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job

internal class VerticalMissionProcessScreenNavigationClick(
    private val viewModel: MainViewModel,
    private val job: Job
) : Function0<Unit> {
    override fun invoke() {
        // A null job id is sent as an empty string, so the property is always present.
        viewModel.sendMixpanelEvent(MixpanelEvents.NAVIGATION_CLICKED.value,
            mapOf(MixpanelPropertyName.JOB_ID.value to job.id.orEmpty())
        )
    }
}
