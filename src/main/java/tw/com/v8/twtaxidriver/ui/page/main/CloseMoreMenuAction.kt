/*
 * Collapses the more-options menu by writing false to the shared expandedMore state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState

private class CloseMoreMenuAction(
    private val expandedMore: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedMore.value = false
    }
}
