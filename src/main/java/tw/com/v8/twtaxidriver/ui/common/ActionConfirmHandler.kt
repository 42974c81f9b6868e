/*
 * Sets the confirm flag to true, then dismisses the bottom sheet; the ActionType passed in is
 * ignored.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState

class ActionConfirmHandler(
    private val isConfirm: MutableState<Boolean>,
    private val bottomSheetDialogDismiss: () -> Unit
) : (ActionType) -> Unit {
    override fun invoke(it: ActionType) {
        isConfirm.value = true
        bottomSheetDialogDismiss.invoke()
    }
}
