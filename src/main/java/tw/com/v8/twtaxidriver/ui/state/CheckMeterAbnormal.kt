package tw.com.v8.twtaxidriver.ui.state

import kotlinx.coroutines.delay
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.model.CheckMeterAbnormalStatus
import tw.com.v8.twtaxidriver.model.Job

private suspend fun checkMeterAbnormal(job: Job, state: FareState) {
    // Gives the check 8 seconds to resolve. If it is still Checking after that, the status is
    // reset and a network error message is queued.
    delay(8000)
    if (job.checkMeterAbnormalStatus is CheckMeterAbnormalStatus.Checking) {
        job.checkMeterAbnormalStatus = null
        val context = state.viewModel.context
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                context.getString(R.string.network_error),
                context.getString(R.string.network_error_retry),
                firstOption = PublicMsgOption(
                    context.getString(R.string.confirm)
                )
            )
        )
    }
}
