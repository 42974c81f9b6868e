/*
 * A disposal result that stops the page's timer when the effect leaves composition, pairing with
 * startAssignPointTimer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.DisposableEffectResult

import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState

private class HorizontalAssignPointTimerDisposable(
    private val pageState: AssignPointPageState
) : DisposableEffectResult {
    override fun dispose() {
        pageState.stopTimer()
    }
}
