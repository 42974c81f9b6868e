package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context

import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

internal class RoadFareInputPayAction(
  private val context: Context,
  private val viewModel: MainViewModel,
  private val selectPaymentMethod: PaymentMethod,
) : () -> Unit {
  override fun invoke() {
    // Expects roadFareInput to be a decimal integer string, since toInt() throws otherwise.
    handleConfirmFlow(
        context,
        viewModel,
        context.getString(selectPaymentMethod.realNameRes),
        viewModel.roadFareInput.toInt())
  }
}
