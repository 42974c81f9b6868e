/*
 * Dismisses the bottom sheet first, then sets the state's confirm callback to a no-op, so a later
 * call through that field does nothing.
 */
package tw.com.v8.twtaxidriver.ui.common

class NumberPickerDialogConfirmAction(
    private val bottomSheetDialogDismiss: () -> Unit,
    private val selectTimeItem: NumberPickerSelectState
) : () -> Unit {
    override fun invoke() {
        bottomSheetDialogDismiss.invoke()
        selectTimeItem.onConfirmCallback = NumberPickerDialogNoOpConfirm
    }
}
