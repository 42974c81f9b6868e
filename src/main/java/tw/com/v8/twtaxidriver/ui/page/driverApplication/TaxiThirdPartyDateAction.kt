/*
 * Runs the view model's third-party date check, then sets the flag that shows date selection.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

/**
 * The flag is set only after thirdPartyDateCheck returns.
 */
class TaxiThirdPartyDateAction(
    private val viewModel: TaxiPageViewModel,
    private val isShowSelectDate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.thirdPartyDateCheck()
        isShowSelectDate.value = true
    }
}
