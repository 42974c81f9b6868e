/*
 * Holds the picker's hour, minute and second as Compose state, so composables that read them
 * recompose when they change.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class NumberPickerSelectState {
    var hour by mutableIntStateOf(0)
    var minute by mutableIntStateOf(0)
    var second by mutableIntStateOf(0)

    /**
     * Starts as a no-op until a caller assigns a handler.
     */
    var onConfirmCallback: (hour: Int, minute: Int, second: Int) -> Unit =
        { _, _, _ -> }

    /**
     * Forwards to whatever lambda the same-named property holds at call time.
     */
    fun onConfirmCallback(hour: Int, minute: Int, second: Int) {
        onConfirmCallback.invoke(hour, minute, second)
    }
}
