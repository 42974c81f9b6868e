/*
 * Adapts the view model's showErrorToUpload to a plain function type by passing context, message
 * and action straight through.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

class ShowErrorToUploadReference(private val viewModel: TaxiPageViewModel) :
    (Context, String, () -> Unit) -> Unit {
    override fun invoke(context: Context, message: String, action: () -> Unit) {
        viewModel.showErrorToUpload(context,message,action)
    }
}
