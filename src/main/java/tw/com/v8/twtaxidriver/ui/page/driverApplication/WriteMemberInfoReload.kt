package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

class WriteMemberInfoReload(
    private val model: ChauffeurApplyViewModel
): () -> Unit {
    override fun invoke() {
        // Shows the reload prompt tagged WriteMemberInfo; this is the timeout handler for this
        // write.
        model.showReloadMessage(ReLoadType.WriteMemberInfo, model.getContext())
    }
}
