/*
 * Submit callback that clears focus first, then asks the view model to handle writing the member
 * info.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.focus.FocusManager

class TaxiDataWriterSubmitAction(
    private val focusManager: FocusManager,
    private val viewModel: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.writeMemberInfoHandle()
    }
}
