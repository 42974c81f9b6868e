/*
 * Shows an agent-audit error message through the view model's showNetworkError, using an empty
 * string when the message is null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowAgentAuditedError(

    private val model: ChauffeurApplyViewModel

): (String?) -> Unit{
    override fun invoke(p1: String?) {
        model.showNetworkError(
            message = p1 ?: "",
            context = model.getContext()
        )
    }

}
