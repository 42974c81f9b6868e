/*
 * Dismiss action for the done-check dialog: closes the bottom sheet, then swaps
 * progressOverCallback for an empty object, so the pending callback is dropped instead of run.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeDoneState

class DrivingEstimatedDoneCheckDialogDismissAndReset(
    private val bottomSheetDialogDismiss: () -> Unit,
    private val state: DrivingEstimatedTimeDoneState
) : () -> Unit {
    override fun invoke() {
        // 關閉選單對話(Dialog),清除 state 的 progressOverCallback(但不執行之)
        bottomSheetDialogDismiss.invoke()
        state.progressOverCallback = DrivingEstimatedDoneCheckDialogNoOpCallback
    }
}
