package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

internal class MissionFareInputWindPaymentAction(
    private val viewModel: MainViewModel,
    private val job: Job,
    private val context: Context,
    private val displayInfo: DisplayDetermineJobPrice,
    private val fareState: FareState,
    private val keyboard: SoftwareKeyboardController?,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : (PaymentMethod) -> Unit {
    /**
     * No diff-amount or meter check runs here; the amount is always displayInfo.finalFare.
     */
    override fun invoke(selectPaymentMethod: PaymentMethod) {
        viewModel.sendMixpanelEvent(
            MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
            mapOf(
                MixpanelPropertyName.JOB_ID.value to (job.id ?: ""),
                MixpanelPropertyName.PAYMENT_METHOD.value to context.getString(selectPaymentMethod.realNameRes),
                MixpanelPropertyName.CHECKOUT_AMOUNT.value to displayInfo.finalFare
            )
        )

        // QR is matched by name resource, not by type, so a new Qrcode() is built only to read its
        // nameRes.
        if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
            // A null job id is sent as an empty incident id; fare input and payload both come from
            // finalFare.
            qrcodeShow(
                incidentId = job.id ?: "",
                payMethodCode = selectPaymentMethod.code,
                fareState = fareState,
                keyboard = keyboard,
                fareInputAmount = displayInfo.finalFare.toString(),
                payloadString = createQRPaymentPayloadString(displayInfo.finalFare),
                mainBottomSheetDialogState = mainBottomSheetDialogState
            )
        } else {
            // Every other method gets a confirmation dialog showing finalFare and the method's
            // real name.
            otherPaymentConfirmShow(
                context = context,
                job = job,
                fareState = fareState,
                determineJobPriceScaleString = displayInfo.finalFare.toString(),
                showPayMethodName = context.getString(selectPaymentMethod.realNameRes),
                payMethod = selectPaymentMethod,
                keyboard = keyboard,
                mainBottomSheetDialogState = mainBottomSheetDialogState,
                viewModel = viewModel
            )
        }
    }
}
