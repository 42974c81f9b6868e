package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.PayDialogState

/**
 * An alternative implementation of the dismiss callback.
 *
 * Behaviour is identical to the primary implementation: hide the bottom sheet and clear
 * the pending confirmation callback on the provided [payDialogState].
 */
class BottomSheetDismissClearCallbackAlt(
    private val bottomSheetDialogDismiss: () -> Unit,
    private val payDialogState: PayDialogState
) : () -> Unit {
    /**
     * Same steps and order as the primary callback: hide the sheet, then null the shared state's
     * confirm callback.
     */
    override fun invoke() {
        bottomSheetDialogDismiss()
        payDialogState.confirmCallback = null
    }
}
