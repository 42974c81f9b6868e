package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.getContext

/**
 * An upload's exception handler for the chauffeur or the taxi application; the taxi one also
 * marks the batch as failed.
 */
internal class UploadLicenseErrorAction(
    private val showError: (String?) -> Unit
) : (String?) -> Unit {
    // A null message is shown as an empty string.
    constructor(model: ChauffeurApplyViewModel) :
        this({ message -> model.showNetworkError(message.orEmpty(), model.context) })

    constructor(model: TaxiApplyViewModel) : this({ msg ->
        model.isUploadFail = true
        model.showNetworkError((msg ?: ""), model.getContext())
    })

    override fun invoke(message: String?) {
        showError(message)
    }
}
