/*
 * Forwards each edited address string straight to the view model's address setter, unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

private class PersonalDataWriterAddressChanged(
    private val viewModel: ChauffeurApplyViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.setAddressText(value)
}
