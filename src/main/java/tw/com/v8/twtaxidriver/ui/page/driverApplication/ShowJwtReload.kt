/*
 * Asks the view model to show a reload message of type CheckStatus, passing the view model's
 * context as the second argument.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowJwtReload(

    private val model: ChauffeurApplyViewModel

): () -> Unit{
    override fun invoke() {
        model.showReloadMessage(
            type = ReLoadType.CheckStatus,
            model.getContext()
        )
    }

}
