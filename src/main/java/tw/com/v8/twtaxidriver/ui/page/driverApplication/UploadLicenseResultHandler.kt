package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.context

internal class UploadLicenseResultHandler(
    private val model: ChauffeurApplyViewModel
) {

    suspend operator fun invoke(data: BaseModResponse?) {
        // Null data does nothing. Only an isSuccess of exactly true sets uploadLicSuccess; false
        // or null shows msg.
        data?.let {
            if (it.isSuccess == true) {
                model.uploadLicSuccess = true
            } else {
                model.showNetworkError(
                    it.msg.orEmpty(),
                    model.context
                )
            }
        }
    }
}
