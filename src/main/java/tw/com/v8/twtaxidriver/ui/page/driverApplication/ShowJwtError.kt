/*
 * Passes an error message to the view model's showNetworkError, with the view model's context,
 * using an empty string for null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowJwtError(

    private val model: ChauffeurApplyViewModel
): (String?) -> Unit{
    override fun invoke(p1: String?) {
        model.showNetworkError(
            message =  p1 ?: "",
            context = model.getContext()
        )
    }

}
