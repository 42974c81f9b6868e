package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.state.payment.WaitTimeFormat

/**
 * Confirm handler for the long wine-trip mileage prompt. MileageNextClick has already
 * range-checked endMileage before building this.
 */
internal class ConfirmMileageAction(
    private val fareState: FareState,
    private val context: Context,
    private val appState: MainPageState,
    private val job: Job,
    private val paymentState: PaymentState,
    private val endMileage: Int,
    private val inputWaitTime: MutableState<WaitTimeFormat>
) : Lambda(0),
    Function0<Unit> {
    override fun invoke() {
        // Without a connected socket nothing is submitted.
        if (fareState.checkSocketConnect(context).not()) return
        // The wait time is read when Confirm is tapped, not when the prompt was built.
        mileageInputNext(
            appState = appState,
            job = job,
            fareState = fareState,
            paymentState = paymentState,
            endMileage = endMileage,
            waitTime = inputWaitTime.value
        )
    }
}
