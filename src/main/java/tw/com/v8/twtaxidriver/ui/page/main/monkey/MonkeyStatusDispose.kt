/*
 * Wraps a view model in a dispose result, so leaving the composition cancels its timeout.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.compose.runtime.DisposableEffectResult

internal val monkeyStatusDispose = { viewModel: MonkeyStatusViewModel ->
    object : DisposableEffectResult {
        override fun dispose() {
            viewModel.cancelTimeout()
        }
    }
}
