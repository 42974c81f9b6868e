package tw.com.v8.twtaxidriver.ui.page.driverApplication

class BackToLoginAction(
    private val viewModel: TaxiApplyViewModel
) : () -> Unit {
    /**
     * Wraps backToLoginPage as a callable object that can be passed directly as an onClick.
     */
    override fun invoke() {
        viewModel.backToLoginPage()
    }
}
