/*
 * Confirm action for the done-check dialog: dismisses the bottom sheet, then swaps
 * progressOverCallback for an empty object, so a later progress-over call runs nothing.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeDoneState

class DrivingEstimatedDoneCheckDialogConfirm(
    private val bottomSheetDialogDismiss: () -> Unit,
    private val state: DrivingEstimatedTimeDoneState
) : () -> Unit {
    override fun invoke() {
        // 關閉選單對話(Dialog),清除 state 的 progressOverCallback
        bottomSheetDialogDismiss.invoke()
        state.progressOverCallback = DrivingEstimatedDoneCheckDialogResetCallback
    }
}
