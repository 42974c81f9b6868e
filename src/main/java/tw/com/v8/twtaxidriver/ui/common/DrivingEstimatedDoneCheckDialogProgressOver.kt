/*
 * Progress-over handler for the done-check dialog that fires the stored callback once and then
 * disarms it.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeDoneState

class DrivingEstimatedDoneCheckDialogProgressOver(
    private val state: DrivingEstimatedTimeDoneState,
    private val bottomSheetDialogDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // 執行 state 的 progressOverCallback,關閉選單對話(Dialog),再清除 progressOverCallback
        state.progressOverCallback.invoke()
        bottomSheetDialogDismiss.invoke()
        state.progressOverCallback = DrivingEstimatedDoneCheckDialogProgressOverReset
    }
}
