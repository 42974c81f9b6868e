package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.StringResponse

internal class UploadLicenseResultHandler(
    private val model: TaxiApplyViewModel
) : suspend (StringResponse?) -> Unit {
    override suspend fun invoke(response: StringResponse?) {
        // Only an explicit false fails; a null response or isSuccess shows nothing.
        if (response?.isSuccess == false) {
            model.uploadFail = true
            model.showNetworkError((response.msg ?: ""), model.getContext())
        }
    }
}
