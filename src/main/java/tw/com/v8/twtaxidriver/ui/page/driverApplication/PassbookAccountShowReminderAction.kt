/*
 * Action that asks the view model to show its data-write return reminder, given the Context and
 * the string PersonalDataUpload.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

internal class PassbookAccountShowReminderAction(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDataWritePageReturnReminder(context, "PersonalDataUpload")
    }
}
