/*
 * Holds one app-wide Compose flag, isSecure, which starts false and is observed by readers.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object SecureState {

    var isSecure by mutableStateOf(false)
}
