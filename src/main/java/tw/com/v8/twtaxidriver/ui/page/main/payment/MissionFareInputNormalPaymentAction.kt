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

internal class MissionFareInputNormalPaymentAction(
    private val viewModel: MainViewModel,
    private val job: Job,
    private val context: Context,
    private val paymentState: PaymentState,
    private val fareState: FareState,
    private val keyboardController: SoftwareKeyboardController?,
) : (PaymentMethod) -> Unit {
    override fun invoke(selectPaymentMethod: PaymentMethod) {
        // The event is sent before any check, so it is logged even when no amount has been
        // entered.
        viewModel.sendMixpanelEvent(
            MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                MixpanelPropertyName.CHECKOUT_AMOUNT.value to paymentState.fareInput
            )
        )

        // A positive diffAmt takes priority; a null status or null diffAmt counts as 0 and falls
        // through to the normal fare check.
        if ((paymentState.jobPaymentStatus?.diffAmt ?: 0) > 0) {
            // Bind, ApplePayBind, CashOrOther and PaperSignature need the difference confirmed
            // first; every other method goes on to the meter check.
            when (selectPaymentMethod) {
                is PaymentMethod.Bind, is  PaymentMethod.ApplePayBind, is  PaymentMethod.CashOrOther, is  PaymentMethod.PaperSignature -> {
                    showJobTriggeredByDiffConfirm(
                        context = context,
                        viewModel = viewModel,
                        job = job,
                        paymentState = paymentState,
                        fareState = fareState,
                        payMethod = selectPaymentMethod,
                        diffAmt = paymentState.jobPaymentStatus?.diffAmt ?: 0,
                        mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
                    )
                }
                else -> {
                    checkMeterAbnormalLater(
                        payMethod = selectPaymentMethod,
                        context = context,
                        viewModel = viewModel,
                        job = job,
                        paymentState = paymentState,
                        keyboardController = keyboardController,
                        fareState = fareState,
                        mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
                    )
                }
            }
        } else {
            // A null fare determination or finalPrice counts as 0, and then no meter check runs.
            val needCheckMeterAbnormal =
                (paymentState.fareDetermine?.finalPrice ?: 0) > 0

            // Both empty input and "0" count as no amount and raise the enter-amount toast.
            if (paymentState.fareInput.isNotEmpty() && paymentState.fareInput != "0") {
                if (needCheckMeterAbnormal) {
                    // Only false hides the keyboard, so it stays up for quotation jobs and when
                    // isQuotation is null.
                    if (job.isQuotation == false) {
                        keyboardController?.hide() // 隱藏鍵盤
                    }

                    // toInt() throws if fareInput is not a valid Int, for example on overflowing
                    // digits.
                    fareState.checkMeterAbnormal(
                        job = job,
                        payMethod = selectPaymentMethod,
                        fareInput = paymentState.fareInput.toInt()
                    )
                }
            } else {
                viewModel.toastMsgFlow.value =
                    context.getString(R.string.enter_amount)
            }
        }
    }
}
