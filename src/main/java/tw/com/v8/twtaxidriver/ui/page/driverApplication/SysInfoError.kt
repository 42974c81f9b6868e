/*
 * Forwards a nullable error message to the model's showNetworkError, using an empty string for
 * null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

private class SysInfoError(
    private val model: ChauffeurApplyViewModel
) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        model.showNetworkError(msg ?: "", model.getContext())
    }

}
