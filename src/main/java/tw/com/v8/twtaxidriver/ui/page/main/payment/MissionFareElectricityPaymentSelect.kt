package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

private class MissionFareElectricityPaymentSelect(
    private val viewModel: MainViewModel,
    private val job: Job,
    private val context: Context,
    private val paymentState: PaymentState,
    private val keyboard: SoftwareKeyboardController?,
    private val fareState: FareState,
) : Function1<PaymentMethod, Unit> {
    override fun invoke(selectPaymentMethod: PaymentMethod) {
        // The click is logged before validation, so empty or zero input is recorded too.
        viewModel.sendMixpanelEvent(
            MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                MixpanelPropertyName.CHECKOUT_AMOUNT.value to paymentState.fareInput,
            ),
        )

        // This is a text check, so only exactly "" and "0" are rejected here.
        if (paymentState.fareInput.isEmpty() || paymentState.fareInput == "0") {
            viewModel.toastMsgFlow.value = context.getString(R.string.enter_amount)
            return
        }

        // The meter check runs only when a determined final price above zero exists. Otherwise the
        // selection does nothing further after logging.
        if ((paymentState.fareDetermine?.finalPrice ?: 0) > 0) {
            keyboard?.hide()
            // #區分表訂單金額異常檢查
            fareState.checkMeterAbnormal(
                job = job,
                paymentMethod = selectPaymentMethod,
                fare = paymentState.fareInput.toInt(),
            )
        }
    }
}
