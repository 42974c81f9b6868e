package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

/**
 * Implements () -> Unit so an instance can be passed directly as a callback.
 */
internal class UploadLicenseReloadAction(
    private val model: ChauffeurApplyViewModel
) : () -> Unit {

    override fun invoke() {
        model.showReloadMessage(
            ReLoadType.UploadLicense,
            model.context
        )
    }
}
