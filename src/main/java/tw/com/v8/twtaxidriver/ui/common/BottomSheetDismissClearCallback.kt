package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.PayDialogState

/**
 * A small callback invoked when a payment bottom sheet is dismissed.
 *
 * Behaviour:
 * - Calls the provided [bottomSheetDialogDismiss] to hide/dismiss the sheet.
 * - Clears any pending confirmation callback on [payDialogState].
 */
class BottomSheetDismissClearCallback(
    private val bottomSheetDialogDismiss: () -> Unit,
    private val payDialogState: PayDialogState
) : () -> Unit {
    /**
     * Dismisses the sheet first, then drops the pending confirmation, so the state holds no
     * confirm callback once this sheet closes.
     */
    override fun invoke() {
        bottomSheetDialogDismiss()
        payDialogState.confirmCallback = null
    }
}
