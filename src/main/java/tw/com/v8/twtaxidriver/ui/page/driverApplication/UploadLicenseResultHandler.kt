/*
 * Each constructor binds the callback to one view model; invoke only forwards the answer to it.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.getContext

/**
 * An upload's answer for the chauffeur (sets uploadLicSuccess) or the taxi application (marks the
 * batch as failed on a refusal).
 */
internal class UploadLicenseResultHandler(
    private val handle: (BaseModResponse?) -> Unit
) {
    constructor(model: ChauffeurApplyViewModel) : this({ data ->
        data?.let {
            // A null answer is ignored here, and an isSuccess of null counts as a refusal, since
            // only true sets the flag.
            if (it.isSuccess == true) {
                model.uploadLicSuccess = true
            } else {
                model.showNetworkError(
                    it.msg.orEmpty(),
                    model.context
                )
            }
        }
    })

    /**
     * Unlike the chauffeur path, a null answer counts as a failure here, while an isSuccess of
     * null does not.
     */
    constructor(model: TaxiApplyViewModel) : this({ response ->
        if (response == null || response.isSuccess == false) {
            model.isUploadFail = true
            model.showNetworkError((response?.msg ?: ""), model.getContext())
        }
    })

    suspend operator fun invoke(data: BaseModResponse?) {
        handle(data)
    }
}
