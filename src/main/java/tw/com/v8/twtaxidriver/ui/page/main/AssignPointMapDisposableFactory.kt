/*
 * Supplies the disposable effect body for the assign point map. It ignores the scope and returns
 * an effect whose dispose releases the map and clears the stored camera state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

internal class AssignPointMapDisposableFactory(
    private val pageState: AssignPointPageState
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return AssignPointMapDisposableEffect(pageState)
    }
}
