/*
 * Opens the more-options menu by setting expandedMore true and records a menu-opening status label
 * in bodyContent.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState

private class OpenMoreMenuAction(
    private val expandedMore: MutableState<Boolean>,
    private val bodyContent: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        expandedMore.value = true
        bodyContent.value = "Menu Opening"
    }
}
