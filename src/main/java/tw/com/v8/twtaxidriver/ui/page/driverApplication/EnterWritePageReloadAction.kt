/*
 * Builds a no-argument callback that shows the write-page reload prompt and returns Unit
 * explicitly.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

@Suppress("FunctionName")
private fun EnterWritePageReloadAction(viewModel: TaxiApplyViewModel) = {
    viewModel.run {
        showReloadMessage(TaxiReLoadType.EnterWritePage, context)
    }
    Unit
}
