package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

internal class MissionFareInputFoodPaymentAction(
    private val keyboard: SoftwareKeyboardController?,
    private val paymentState: PaymentState,
    private val viewModel: MainViewModel,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val fareState: FareState,
) : (PaymentMethod) -> Unit {
    /**
     * The chosen payment method is ignored, so a food order always goes to the QR dialog.
     */
    override fun invoke(paymentMethod: PaymentMethod) {
        keyboard?.hide()
        // One string feeds both the fare input and the dialog amount, so they always match, and
        // the QR payload is built from the same foodFarePrice.
        val foodFarePriceString = paymentState.foodFarePrice.toString()
        viewModel.fareState.fareInputAmount = foodFarePriceString

        mainBottomSheetDialogState.showQRDialog(
            amountString = foodFarePriceString,
            payloadString = createQRPaymentPayloadString(paymentState.foodFarePrice),
            callBack = FoodPaymentQrCallback(fareState = fareState)
        )
    }
}
