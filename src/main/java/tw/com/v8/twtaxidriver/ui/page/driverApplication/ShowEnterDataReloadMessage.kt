/*
 * Callable that makes the view model show a reload prompt for the enter-data loading page.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

private class ShowEnterDataReloadMessage(private val viewModel: TaxiApplyViewModel) : () -> Unit {

    override operator fun invoke() {
        viewModel.showReloadMessage(TaxiReLoadType.EnterDataLoadPage, viewModel.getContext())
    }
}
