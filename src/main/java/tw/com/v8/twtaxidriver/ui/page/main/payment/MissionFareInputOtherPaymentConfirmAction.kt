package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.FareState

internal class MissionFareInputOtherPaymentConfirmAction(
    private val fareState: FareState,
    private val job: Job,
) : () -> Unit {
    /**
     * Always confirms with checkout by pay method enabled; no payment method is passed.
     */
    override fun invoke() {
        fareState.jobChangedConfirmForJobLaunchTran(
            job = job,
            checkOutByPayMethodEnable = true
        )
    }
}
