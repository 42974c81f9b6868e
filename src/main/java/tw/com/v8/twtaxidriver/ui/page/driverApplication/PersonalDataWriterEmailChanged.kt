/*
 * Forwards each edited email string to the view model's email setter.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

private class PersonalDataWriterEmailChanged(
    private val viewModel: ChauffeurApplyViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.setEmailText(value)
}
