/*
 * Writes each reported minute into the shared state, replacing the previous value.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState

class MinuteScrollSetter(private val scrollMinute: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(minute: Int) {
        scrollMinute.value = minute
    }
}
