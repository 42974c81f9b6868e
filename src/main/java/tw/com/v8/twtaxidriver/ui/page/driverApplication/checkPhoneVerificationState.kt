/*
 * Suspends until the view model's checkStateAction returns and adds nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

suspend fun checkPhoneVerificationState(viewModel: ChauffeurApplyViewModel) {
    viewModel.checkStateAction()
}
