package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.WaitTimeFormat

class WaitTimePickerOpener(
    private val keyboardController: SoftwareKeyboardController?,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val inputWaitTime: MutableState<WaitTimeFormat>,
) : () -> Unit {
    override fun invoke() {
        // The keyboard is hidden before the picker opens; a null controller skips this step.
        keyboardController?.hide()
        // The picker starts at the current wait time, and the callback writes the picked values
        // back into the same state.
        mainBottomSheetDialogState.showWaitTimeNumberPickerDialog(
            inputWaitTime.value.hour,
            inputWaitTime.value.minute,
            inputWaitTime.value.second,
            WaitTimePickerCallback(inputWaitTime = inputWaitTime)
        )
    }
}
