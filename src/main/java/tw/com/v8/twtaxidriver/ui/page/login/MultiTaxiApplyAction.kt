/*
 * Click callback that opens the MultiTaxi application page through the view model; with a null
 * view model it does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyCategory

class MultiTaxiApplyAction(private val viewModel: LoginViewModel?) : () -> Unit {
    override fun invoke() {
        viewModel?.gotoTaxiApplyPage(TaxiApplyCategory.MultiTaxi)
    }
}
