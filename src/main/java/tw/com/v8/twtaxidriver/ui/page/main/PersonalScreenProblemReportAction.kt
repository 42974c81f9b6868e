/*
 * Runs the problem-report callback with the captured context, then hides the problem-report bottom
 * sheet by clearing its flag on the screen state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState

class PersonalScreenProblemReportAction(
    private val t2pProblemReportAction: (Context) -> Unit,
    private val context: Context,
    private val personalScreenState: PersonalScreenState
) : () -> Unit {
    override fun invoke() {
        t2pProblemReportAction(context)
        // This is set after the callback, so the sheet stays open if that callback throws.
        personalScreenState.showProblemReportBottomSheet = false
    }
}
