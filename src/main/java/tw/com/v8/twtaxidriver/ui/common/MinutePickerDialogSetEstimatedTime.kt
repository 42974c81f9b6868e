/*
 * Set-estimated-time action for the minute picker: dismisses the bottom sheet, then replaces
 * setEstimatedTimeCallback with a callback that ignores its minute, dropping the pending one.
 */
package tw.com.v8.twtaxidriver.ui.common

import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeState

class MinutePickerDialogSetEstimatedTime(
    private val bottomSheetDialogDismiss: () -> Unit,
    private val drivingEstimatedTimeState: DrivingEstimatedTimeState
) : () -> Unit {
    override fun invoke() {
        // 關閉選單對話(Dialog),清除 state 的預估分鐘 callback(但不執行之)
        bottomSheetDialogDismiss.invoke()
        drivingEstimatedTimeState.setEstimatedTimeCallback = MinutePickerDialogMinuteCallback
    }
}
