/*
 * Clears the email error text whenever the field gains focus; losing focus changes nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.focus.FocusState

private class PersonalDataWriterEmailFocusChanged(
    private val viewModel: ChauffeurApplyViewModel
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.isFocused) viewModel.setEmailErrorText("")
    }
}
