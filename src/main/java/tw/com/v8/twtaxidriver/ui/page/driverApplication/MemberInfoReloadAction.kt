/*
 * No-argument callback that asks the model to show a reload message of type BackToDataUploadPage.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class MemberInfoReloadAction(private val model: ChauffeurApplyViewModel) : () -> Unit {
    override fun invoke() = model.showReloadMessage(ReLoadType.BackToDataUploadPage, model.getContext())
}
