/*
 * Drops focus from whatever field holds it, then asks the view model to handle writing member info
 * with the given context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.ui.focus.FocusManager

private class PersonalDataWriterFocusClearAction(
    private val focusManager: FocusManager,
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.writeMemberInfoHandle(context)
    }
}
