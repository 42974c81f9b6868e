/*
 * Runs the log-upload callback and then closes the problem-report bottom sheet.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState

class PersonalScreenLogUploadDismissAction(
    private val logUploadAction: () -> Unit,
    private val personalScreenState: PersonalScreenState
) : () -> Unit {
    override fun invoke() {
        logUploadAction()
        // The flag is cleared only after the callback returns, so if the callback throws, the
        // sheet stays visible.
        personalScreenState.showProblemReportBottomSheet = false
    }
}
