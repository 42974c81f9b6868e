/*
 * Shows the confirmation sheet for the driving estimate, then waits and reports a network error if
 * the submission has not finished. Confirming runs SubmitEstimateAction, which sets
 * job.setDesignatedArrivetimeProgress to true before calling the view model. If that flag is still
 * true nine seconds after the sheet is shown, this function clears it and queues a basic message.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

internal suspend fun showDrivingEstimatedDoneCheckThenReportError(
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    job: Job,
    context: Context,
    estimateMinute: MutableState<Int>,
    viewModel: MainViewModel
) {
    // selectMinute is read only once, here. The callback reads estimateMinute again when it is
    // invoked, so it submits whatever value the state holds at that moment.
    mainBottomSheetDialogState.showDrivingEstimatedDoneCheck(
        selectMinute = estimateMinute.value,
        callback = SubmitEstimateAction(job, viewModel, estimateMinute)
    )
    // The 9000 ms timer starts when the sheet is shown, not when the driver confirms, so a late
    // confirmation leaves less time before the check.
    delay(9000L)
    // Still in progress after the wait: treat it as a network failure.
    if (job.setDesignatedArrivetimeProgress) {
        job.setDesignatedArrivetimeProgress = false
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = context.getString(R.string.title_network_error),
                msg = context.getString(R.string.msg_network_error),
                firstOption = PublicMsgOption(
                    optionText = context.getString(R.string.confirm)
                )
            )
        )
    }
}
