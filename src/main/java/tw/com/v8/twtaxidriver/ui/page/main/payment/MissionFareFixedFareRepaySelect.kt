package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * Payment method handler for repaying a fixed fare. It logs the click, then routes to the
 * difference confirmation, the QR code, or a confirm sheet.
 */
internal class MissionFareFixedFareRepaySelect(
    private val viewModel: MainViewModel,
    private val job: Job,
    private val context: Context,
    private val amount: Int,
    private val paymentState: PaymentState,
    private val fareState: FareState,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<PaymentMethod, Unit> {
    override fun invoke(selectPaymentMethod: PaymentMethod) {
        // Logs the fixed amount, not any typed fare input.
        viewModel.sendMixpanelEvent(
            MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                MixpanelPropertyName.CHECKOUT_AMOUNT.value to amount,
            ),
        )

        // A missing payment status counts as no difference.
        val diffAmt = paymentState.jobPaymentStatus?.diffAmt ?: 0

        // A positive difference with a method that triggers a difference payment takes only the
        // confirm path. The return skips both the QR and confirm sheets.
        if (diffAmt > 0 && selectPaymentMethod.isJobTriggeredByDiffPaymentMethod()) {
            showJobTriggeredByDiffConfirm(
                context = context,
                viewModel = viewModel,
                job = job,
                paymentState = paymentState,
                fareState = fareState,
                selectPaymentMethod = selectPaymentMethod,
                cashNeedPriceTv = diffAmt,
                mainBottomSheetDialogState = mainBottomSheetDialogState,
            )
            return
        }

        // Matched by nameRes, not identity, so any Qrcode instance with the same name resource
        // counts.
        if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
            // The shown price and the QR payload both come from amount, so they always match.
            qrcodeShow(
                missionId = job.id ?: "",
                paymentMethodCode = selectPaymentMethod.code,
                fareState = fareState,
                keyboardController = keyboardController,
                finalPrice = amount.toString(),
                paymentQRcode = createQRPaymentPayloadString(amount),
                mainBottomSheetDialogState = mainBottomSheetDialogState,
            )
        } else {
            otherPaymentConfirmShow(
                context = context,
                job = job,
                fareState = fareState,
                finalPrice = amount.toString(),
                selected = context.getString(selectPaymentMethod.realNameRes),
                selectPaymentMethod = selectPaymentMethod,
                keyboardController = keyboardController,
                mainBottomSheetDialogState = mainBottomSheetDialogState,
                viewModel = viewModel,
            )
        }
    }
}
