/*
 * Upload action that asks the view model to upload the no-accident certificate through its
 * upload-page path.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class NoAccidentUploadAction(
    private val viewModel: BaseChauffeurModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.uploadLicenseFromUploadPage(UploadPage.NoAccidentCertificate)
    }
}
