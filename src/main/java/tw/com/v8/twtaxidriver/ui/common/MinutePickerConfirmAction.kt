/*
 * Builds the confirm handler for a minute picker, which reports the picked value, closes the
 * bottom sheet and then disarms the callback.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableIntState
import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeState

@Suppress("FunctionName")
internal fun MinutePickerConfirmAction(drivingEstimatedTimeState: DrivingEstimatedTimeState, bottomSheetDialogDismiss: Function0<Unit>, selectItemValue: MutableIntState): Function0<Unit> =
  object : Function0<Unit> {
    override fun invoke() {
      // Reads intValue when the button is pressed, so the latest picked value is sent.
      drivingEstimatedTimeState.setEstimatedTimeCallback(selectItemValue.intValue)
      bottomSheetDialogDismiss()
      // Replace the callback with a no-op once it has been used
      drivingEstimatedTimeState.setEstimatedTimeCallback = {}
    }
  }
