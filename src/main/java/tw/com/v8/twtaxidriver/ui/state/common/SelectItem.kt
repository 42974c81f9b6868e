/*
 * Wraps a value with an observable selected flag, while the item stays fixed from construction.
 */
package tw.com.v8.twtaxidriver.ui.state.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SelectItem<T>(initItem: T) {
    var selected by mutableStateOf(false)
    /**
     * Declared val, so the state holder is never written after init and only the selected flag
     * changes.
     */
    val item by mutableStateOf(initItem)
}
