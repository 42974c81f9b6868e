package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Click handler that only forwards to the view model's back-to-login call.
 */
internal class BackToLoginAction(private val viewModel: ChauffeurApplyViewModel): () -> Unit {
    override fun invoke() {
        viewModel.backToLoginPage()
    }
}
