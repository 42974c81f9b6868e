/*
 * Suspending callable that delegates to the view model's checkStateAction, so it must be invoked
 * from a coroutine.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class VerificationStateCheck(
    private val viewModel: TaxiApplyViewModel
) {
    suspend operator fun invoke() {
        viewModel.checkStateAction()
    }
}
