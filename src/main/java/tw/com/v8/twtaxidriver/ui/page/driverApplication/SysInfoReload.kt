/*
 * When invoked, asks the model to show its reload message for ReLoadType.EnterDataLoadPage,
 * passing the model's context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

private class SysInfoReload(
    private val model: ChauffeurApplyViewModel
) : () -> Unit {

    override fun invoke() {
        model.showReloadMessage(ReLoadType.EnterDataLoadPage, model.getContext())
    }

}
