/*
 * Holds the pay dialog's fare amount and pay type as Compose state, both starting empty, plus an
 * optional confirm callback.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PayDialogState {
    var fareInputAmount by mutableStateOf("")
    var fareInputPayType by mutableStateOf("")
    var confirmCallback: (() -> Unit)? = null
}
