/*
 * A focus-change handler that overwrites the shared inputFocus state with whether the input is
 * currently focused, on every focus change.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class TextInputBoardFocus(
    private val inputFocus: MutableState<Boolean>,
) : Function1<FocusState, kotlin.Unit> {
    override fun invoke(it: FocusState) {
        inputFocus.value = it.isFocused
    }
}
