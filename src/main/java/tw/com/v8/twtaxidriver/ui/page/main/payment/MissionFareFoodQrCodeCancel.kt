package tw.com.v8.twtaxidriver.ui.page.main.payment

import tw.com.v8.twtaxidriver.ui.state.FareState

private class MissionFareFoodQrCodeCancel(
    private val fareState: FareState,
) : () -> Unit {

    /**
     * Forwards the dialog cancel to fareState and holds no state of its own.
     */
    override fun invoke() {
        fareState.qrCodeDialogCancelCallback()
    }
}
