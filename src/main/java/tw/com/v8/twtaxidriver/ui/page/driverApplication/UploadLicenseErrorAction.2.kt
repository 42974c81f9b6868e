package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class UploadLicenseErrorAction(
    private val model: TaxiApplyViewModel
) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        // Any exception counts as a failed upload, even without a message.
        model.uploadFail = true
        model.showNetworkError((msg ?: ""), model.getContext())
    }
}
