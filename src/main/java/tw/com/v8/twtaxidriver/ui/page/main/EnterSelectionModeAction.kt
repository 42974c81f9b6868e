/*
 * Switches the screen into multi-select mode from the more menu by collapsing the menu, setting
 * isSelecting true and recording a selecting status label.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState

internal class EnterSelectionModeAction(
    private val expandedMore: MutableState<Boolean>,
    private val isSelecting: MutableState<Boolean>,
    private val bodyContent: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        expandedMore.value = false
        isSelecting.value = true
        bodyContent.value = "selecting"
    }
}
