/*
 * Asks the view model to show a reload message of type CheckStatus, with the context taken from
 * the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowDriverStatusReload(

    private val model: ChauffeurApplyViewModel

): () -> Unit{
    override fun invoke() {
        model.showReloadMessage(
            type = ReLoadType.CheckStatus,
            context = model.getContext())
    }

}
