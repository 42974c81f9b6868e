/*
 * Returned by a DisposableEffect; once disposed, the view model's navigation controller reads
 * null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult

/**離開組合時清除 ViewModel 持有的 NavHostController*/
class MainPageNavHostDisposable(private val viewModel: MainViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.navHostController = null
    }
}
