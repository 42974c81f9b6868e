/*
 * Click handler that asks the view model to show its data-entry return reminder, passing the
 * captured Android context and the route name "PersonalDataUpload".
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

/**
 * ProfessionalLicenseReminderAction
 * @property viewModel BaseChauffeurModel
 * @property context Context
 * @constructor
 */
internal class ProfessionalLicenseReminderAction(
    private val viewModel: BaseChauffeurModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The same context captured at construction is reused on every click.
        viewModel.showDataWritePageReturnReminder(context, "PersonalDataUpload")
    }
}
