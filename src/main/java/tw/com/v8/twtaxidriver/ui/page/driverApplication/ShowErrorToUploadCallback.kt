/*
 * Adapts the model's showErrorToUpload into a three-argument function, passing the context, error
 * message and cancel callback through unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

internal class ShowErrorToUploadCallback(
    private val model: BaseTaxiModel
) : Function3<Context, String, () -> Unit, Unit> {
    override fun invoke(
        context: Context,
        error: String,
        onCancel: () -> Unit
    ) {
        model.showErrorToUpload(context, error, onCancel)
    }
}
