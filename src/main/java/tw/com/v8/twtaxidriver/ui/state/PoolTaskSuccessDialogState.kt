/*
 * Holds the pool task success dialog's texts as Compose state, plus a dismiss callback that does
 * nothing by default.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PoolTaskSuccessDialogState {
    var typeStr by mutableStateOf("")
    var timeStr by mutableStateOf("")
    var addressStr by mutableStateOf("")
    var onDismiss: () -> Unit = {}
}
