/*
 * Shows a JWT-check failure as a network error on the model, with empty text when null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class CheckJwtErrorHandler(private val model: TaxiApplyViewModel) : (String?) -> Unit {
    override fun invoke(errorMsg: String?) {
        model.showNetworkError(errorMsg ?: "", model.getContext())
    }
}
