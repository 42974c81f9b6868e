/*
 * Upload action that drops focus from any field before asking the view model to check the passbook
 * page's input and upload it.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.focus.FocusManager

internal class PassbookAccountUploadAction(
    private val focusManager: FocusManager,
    private val viewModel: ChauffeurApplyViewModel,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()                        // 清除焦點
        viewModel.passbookPageCheckAndUpload()
    }
}
