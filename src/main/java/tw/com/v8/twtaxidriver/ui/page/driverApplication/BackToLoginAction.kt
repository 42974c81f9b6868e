package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Click handler that only forwards to the view model's back-to-login call, for the chauffeur and
 * the taxi application alike.
 */
internal class BackToLoginAction(private val backToLoginPage: () -> Unit): () -> Unit {
    constructor(viewModel: ChauffeurApplyViewModel) : this(viewModel::backToLoginPage)

    /**
     * Wraps backToLoginPage as a callable object that can be passed directly as an onClick.
     */
    constructor(viewModel: TaxiApplyViewModel) : this(viewModel::backToLoginPage)

    override fun invoke() {
        backToLoginPage()
    }
}
