/*
 * Stores each reported hour in the shared state, overwriting the earlier value.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState

class HourScrollSetter(private val scrollHour: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(hour: Int) {
        scrollHour.value = hour
    }
}
