/*
 * Builds a no-argument callback that shows the data-load page reload prompt and returns Unit
 * explicitly.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

@Suppress("FunctionName")
private fun GetMemberInfoReloadAction(viewModel: TaxiApplyViewModel) = {
    viewModel.run {
        showReloadMessage(TaxiReLoadType.EnterDataLoadPage, context)
    }

    Unit
}
