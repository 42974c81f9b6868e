/*
 * Handles back on the practice registration upload page by handing off to the view model's
 * upload-page back check.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlin.Unit

internal class PracticeRegistrationBack(
    private val viewModel: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke(
    ) {
        viewModel.checkUploadPageBackActon(TaxiUploadPage.PracticeRegistration)
    }
}
