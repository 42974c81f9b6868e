package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Copies the text field's current focus flag into inputFocus on every focus change.
 */
internal class InputFocusChanged(
    private val inputFocus: MutableState<Boolean>
) : Lambda(1),
    Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        inputFocus.value = focusState.isFocused
    }
}
