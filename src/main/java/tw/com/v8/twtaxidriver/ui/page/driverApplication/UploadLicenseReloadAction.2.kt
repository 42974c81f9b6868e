package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class UploadLicenseReloadAction(
    private val model: TaxiApplyViewModel
) : () -> Unit {
    override fun invoke() {
        // Marks the upload failed before offering the UploadLicense reload.
        model.uploadFail = true
        model.showReloadMessage(TaxiReLoadType.UploadLicense, model.getContext())
    }
}
