/*
 * One observable flag, isDarkInLast; Compose readers recompose when it changes.
 */
package tw.com.v8.twtaxidriver.ui.state.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class StatusBarInfo {
    var isDarkInLast by mutableStateOf(false)
}
