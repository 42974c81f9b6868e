/*
 * Tap handler that sends the navigation-clicked analytics event with the job id attached.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job

internal class VerticalMissionProcessScreenNavigationTap(
    private val viewModel: MainViewModel,
    private val job: Job
) : Function0<Unit> {
    override fun invoke() {
        // The job id property falls back to an empty string when the id is null.
        viewModel.sendMixpanelEvent(MixpanelEvents.NAVIGATION_CLICKED.value,
            mapOf(MixpanelPropertyName.JOB_ID.value to job.id.orEmpty())
        )
    }
}
