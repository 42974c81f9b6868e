package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context

import androidx.compose.ui.platform.SoftwareKeyboardController

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

/**
 * Validates the road fare, then opens the QR or pay dialog for the chosen method.
 */
internal class RoadFareInputPaymentSelectCallback(
  private val viewModel: MainViewModel,
  private val context: Context,
  private val keyboard: SoftwareKeyboardController?,
  private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : (PaymentMethod) -> Unit {
  override fun invoke(selectPaymentMethod: PaymentMethod) {
    // Tracking runs before validation, so empty or zero amounts are still reported.
    viewModel.sendMixpanelEvent(
        MixpanelEvents.PAYMENT_METHOD_CLICKED.value,
        mapOf(
            MixpanelPropertyName.JOB_ID.value to "",
            MixpanelPropertyName.CHECKOUT_AMOUNT.value to viewModel.roadFareInput,
            MixpanelPropertyName.PAYMENT_METHOD.value to
                context.getString(selectPaymentMethod.realNameRes))
    )
    // Rejects only empty text and the exact string "0"; "00" passes.
    if (viewModel.roadFareInput.isEmpty() || viewModel.roadFareInput == "0") {
      viewModel.toastMsgFlow.value = context.getString(R.string.enter_amount)
    } else if (selectPaymentMethod.nameRes == PaymentMethod.Qrcode().nameRes) {
      // QR code payment is identified by its name resource
      keyboard?.hide()
      // Records the amount in fare state before the QR dialog opens.
      viewModel.fareState.setFareInputAmount(viewModel.roadFareInput)
      // The QR payload takes the integer amount, so "150" becomes 150.
      mainBottomSheetDialogState.showQRDialog(
          viewModel.roadFareInput,
          createQRPaymentPayloadString(viewModel.roadFareInput.toInt()),
          QrCodeDialogCancelCallback(viewModel.fareState))
    } else {
      keyboard?.hide()
      viewModel.fareState.setFareInputAmount(viewModel.roadFareInput)
      // The pay action reads roadFareInput when confirmed, not at this moment.
      mainBottomSheetDialogState.showPayDialog(
          viewModel.roadFareInput,
          context.getString(selectPaymentMethod.realNameRes),
          RoadFareInputPayAction(context, viewModel, selectPaymentMethod))
    }
  }
}
