package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

/**
 * The timeout handler of the member-info write: shows the reload prompt tagged WriteMemberInfo.
 */
class WriteMemberInfoReload(
    private val showReload: () -> Unit
): () -> Unit {
    constructor(model: ChauffeurApplyViewModel) :
        this({ model.showReloadMessage(ReLoadType.WriteMemberInfo, model.getContext()) })

    constructor(model: TaxiApplyViewModel) :
        this({ model.showReloadMessage(TaxiReLoadType.WriteMemberInfo, model.getContext()) })

    override fun invoke() {
        showReload()
    }
}
