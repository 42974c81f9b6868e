package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.ManualPaid
import tw.com.v8.twtaxidriver.ui.state.FareState

private class MissionFareManualPaidEndMissionAction(
    private val fareState: FareState,
    private val job: Job,
    private val manualPaid: ManualPaid,
) : () -> Unit {
    override fun invoke() {
        // Null details are sent as an empty list, so the call is still made rather than skipped.
        fareState.manualPaidEndMission(
            job = job,
            paymentDetailList = manualPaid.details ?: emptyList(),
        )
    }
}
