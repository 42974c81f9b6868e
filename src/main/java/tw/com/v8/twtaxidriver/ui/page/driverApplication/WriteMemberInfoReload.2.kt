package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

/**
 * Its () -> Unit shape fits the onTimeOut parameter of writeMemberInfoLoad.
 */
private class WriteMemberInfoReload(
    private val model: TaxiApplyViewModel,
) : () -> Unit {
    override fun invoke() {
        model.showReloadMessage(
            TaxiReLoadType.WriteMemberInfo,
            model.getContext()
        )
    }
}
