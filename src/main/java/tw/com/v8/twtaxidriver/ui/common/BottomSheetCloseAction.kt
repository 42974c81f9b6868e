/*
 * Turns a dismiss callback that takes an ActionType into a no-argument action that reports
 * ActionType.CLOSE.
 */
package tw.com.v8.twtaxidriver.ui.common

/**
 * Bottom dialog close dismiss
 */
class BottomSheetCloseAction(
    private val bottomSheetDialogDismiss: (ActionType) -> Unit
) : () -> Unit {
    override fun invoke() {
        bottomSheetDialogDismiss(ActionType.CLOSE)
    }
}
