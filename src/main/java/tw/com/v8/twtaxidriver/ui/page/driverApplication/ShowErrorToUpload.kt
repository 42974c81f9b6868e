/*
 * Forwards context, message and action unchanged to the view model's showErrorToUpload, packaged
 * as a function value.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

private class ShowErrorToUpload(private val viewModel: BaseTaxiModel) : (Context, String, () -> Unit) -> Unit {
    override fun invoke(context: Context, message: String, action: () -> Unit) {
        viewModel.showErrorToUpload(context, message, action)
    }
}
