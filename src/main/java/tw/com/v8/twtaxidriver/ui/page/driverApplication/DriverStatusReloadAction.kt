/*
 * Asks the model to show a CheckStatus reload message, using the model's own context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class DriverStatusReloadAction(private val model: TaxiApplyViewModel) : () -> Unit {
    override fun invoke() {
        model.showReloadMessage(TaxiReLoadType.CheckStatus, model.getContext())
    }
}
