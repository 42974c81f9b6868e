/*
 * Marks the job's arrival-time update as in progress, then sends the current estimateMinute value
 * to the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

internal class SubmitEstimateAction(
    private val job: Job,
    private val viewModel: MainViewModel,
    private val estimateMinute: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        job.setDesignatedArrivetimeProgress = true
        viewModel.setDrivingEstimatedMinute(
            job.id.orEmpty(),
            estimateMinute.value
        )

    }
}
