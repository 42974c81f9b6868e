/*
 * Clears the view model's stored NavHostController when the owning DisposableEffect leaves
 * composition, so no stale controller remains.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.runtime.DisposableEffectResult

internal class NavHostDisposer(
    private val viewModel: LoginViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.navHostController = null
    }

}
