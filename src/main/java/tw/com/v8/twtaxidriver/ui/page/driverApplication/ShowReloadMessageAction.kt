package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

/**
 * A callback that shows the EnterDataLoadPage reload message when it is invoked, for the
 * chauffeur or the taxi application.
 */
internal class ShowReloadMessageAction(private val showReload: () -> Unit) : () -> Unit {
    constructor(context: ChauffeurApplyViewModel) :
        this({ context.showReloadMessage(ReLoadType.EnterDataLoadPage, context.getContext()) })

    constructor(model: TaxiApplyViewModel) :
        this({ model.showReloadMessage(TaxiReLoadType.EnterDataLoadPage, model.getContext()) })

    override fun invoke() {
        showReload()
    }
}
