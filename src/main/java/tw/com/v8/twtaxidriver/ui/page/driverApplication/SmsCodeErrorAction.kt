/*
 * Error callback that shows the given message as a network error, using an empty string when the
 * message is null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class SmsCodeErrorAction(
    private val model: ChauffeurApplyViewModel
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        model.showNetworkError(it ?: "", model.getContext())
    }
}
