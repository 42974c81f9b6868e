/*
 * Passes a string to MainViewModel.showCancelFeeDialog as its named otherData argument.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ShowCancelFeeDialogAction(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(otherData: String) {
        viewModel.showCancelFeeDialog(
            otherData = otherData
        )
    }
}
