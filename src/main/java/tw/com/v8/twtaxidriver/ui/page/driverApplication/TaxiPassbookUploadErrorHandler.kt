/*
 * Error callback that forwards its context, string and function arguments unchanged to the view
 * model's showErrorToUpload.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

class TaxiPassbookUploadErrorHandler(private val viewModel: TaxiApplyViewModel) : (Context, String, () -> Unit) -> Unit {
    override fun invoke(p1: Context, p2: String, p3: () -> Unit) = viewModel.showErrorToUpload(p1,p2,p3)
}
