/*
 * On disposal, clears the view model's navHostController so it stops holding the controller once
 * the effect leaves composition.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.DisposableEffectResult

class NavHostDisposable(
    private val viewModel: TaxiApplyViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.navHostController = null
    }
}
