/*
 * Accepts a name edit only up to 20 characters; longer input leaves nameText unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

class TaxiDataWriterNameFilter(private val viewModel: TaxiApplyViewModel) : (String) -> Unit {
    override fun invoke(inputText: String) {
        if (inputText.length <= 20) viewModel.nameText = inputText
    }
}
