package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.state.FareState

internal class QrCodeDialogCancelCallback(private val fareState: FareState) : () -> Unit {
  /**
   * Holds no state of its own; each call forwards to the fare state.
   */
  override fun invoke() = fareState.qrCodeDialogCancelCallback()
}
