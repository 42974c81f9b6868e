/*
 * Copies the isFocused flag of every focus event into the given MutableState, so composables that
 * read it recompose on each change.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class DrunkDrivingRemarkFocusListener(
    private val isFocusRemarkState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusRemarkState.value = focusState.isFocused
    }
}
