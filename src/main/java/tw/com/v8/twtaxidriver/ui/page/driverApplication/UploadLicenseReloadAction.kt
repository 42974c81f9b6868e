package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.getContext

/**
 * Implements () -> Unit so an instance can be passed directly as an upload's timeout callback;
 * the taxi one also marks the batch as failed.
 */
internal class UploadLicenseReloadAction(
    private val showReload: () -> Unit
) : () -> Unit {
    constructor(model: ChauffeurApplyViewModel) :
        this({ model.showReloadMessage(ReLoadType.UploadLicense, model.context) })

    constructor(model: TaxiApplyViewModel) : this({
        model.isUploadFail = true
        model.showReloadMessage(TaxiReLoadType.UploadLicense, model.getContext())
    })

    override fun invoke() {
        showReload()
    }
}
