/*
 * Error callback that passes the message, null becoming empty, to the model's showNetworkError
 * with its context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class CityDataErrorHandler(private val model: ChauffeurApplyViewModel) : (String?) -> Unit {
    override fun invoke(message: String?) = model.showNetworkError(message ?: "", model.getContext())
}
