package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

/**
 * A callback that shows the EnterDataLoadPage reload message when it is invoked.
 */
internal class ShowReloadMessageAction(private val context: ChauffeurApplyViewModel) : () -> Unit {
    override fun invoke() {
        context.showReloadMessage(ReLoadType.EnterDataLoadPage, context.getContext())
    }
}
