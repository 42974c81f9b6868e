/*
 * Stores each reported second in the shared state, replacing the value held before.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.MutableState

class SecondScrollSetter(private val scrollSecond: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(second: Int) {
        scrollSecond.value = second
    }
}
