/*
 * A dispose handler that clears the view model's navHostController when the effect leaves
 * composition.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.DisposableEffectResult

class TaxiPageDisposeEffect(
    private val viewModel: TaxiPageViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.navHostController = null
    }
}
