/*
 * Observable state for an update display: whether it can be dismissed, and the version text shown.
 */
package tw.com.v8.twtaxidriver.ui.state.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UpdateDisplayInfo {
    var isCancelable by mutableStateOf(false)
    var versionStr by mutableStateOf("")
}
