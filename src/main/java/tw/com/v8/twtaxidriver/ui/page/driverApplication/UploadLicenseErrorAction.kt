package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

internal class UploadLicenseErrorAction(
    private val model: ChauffeurApplyViewModel
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        // A null message is shown as an empty string.
        model.showNetworkError(
            message.orEmpty(),
            model.context
        )
    }
}
