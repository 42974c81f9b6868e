/*
 * Flips the view model's remember-check flag on each call, so two calls restore it.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

private class PersonalDataWriterRememberToggleAction(
    private val viewModel: ChauffeurApplyViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.rememberCheckState = !viewModel.rememberCheckState
    }
}
