package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowReloadMessageAction(
    private val model: TaxiApplyViewModel
) : () -> Unit {
    /**
     * Always uses EnterDataLoadPage and the model's context at call time.
     */
    override fun invoke() {
        model.showReloadMessage(
            reloadType = TaxiReLoadType.EnterDataLoadPage,
            context = model.getContext()
        )
    }
}
