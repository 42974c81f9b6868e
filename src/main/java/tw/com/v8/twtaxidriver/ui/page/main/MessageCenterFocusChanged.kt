/*
 * Returns a focus callback that copies the field's current focus state into the shared flag.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal fun onFocusChanged(

    isFocusText: MutableState<Boolean>

): (FocusState) -> Unit = {

    isFocusText.value = it.isFocused
}
