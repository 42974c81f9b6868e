/*
 * Turns the view model's return reminder into a (Context) -> Unit callback.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

class ConfirmPhotoReminderAction(
    private val viewModel: TaxiApplyViewModel
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The route name is read on each call, not at construction.
        viewModel.showReturnReminderToRouteNamePage(context, viewModel.getRouteNameFromHelpPagerBack())
    }

}
