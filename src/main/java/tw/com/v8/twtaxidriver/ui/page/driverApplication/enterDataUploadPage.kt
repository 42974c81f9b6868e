/*
 * Finishes the upload-state check before navigating to PersonalDataUpload.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal suspend fun ChauffeurApplyViewModel.enterDataUploadPage() {
    checkDataUploadState()
    navigateRoute("PersonalDataUpload")
}
