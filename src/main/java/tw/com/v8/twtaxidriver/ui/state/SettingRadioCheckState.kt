/*
 * Backs a settings radio option with Compose-observable checked state. It runs the optional
 * callback only when the option becomes checked.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SettingRadioCheckState(
    val titleId: Int = -1,
    private val checkCallback: (() -> Unit)? = null,
    isCheckedRadioButton: Boolean,
    val isSelectedBack: Boolean = false
) {
    var isChecked by mutableStateOf(isCheckedRadioButton)
        private set

    private var checkState = checkCallback

    /**
     * Unchecking only updates the flag. Checking runs the callback every time, even if the option
     * was already checked.
     */
    fun updateCheckStatus(isChecked: Boolean) {
        this.isChecked = isChecked
        if (isChecked) checkState?.invoke()
    }
}
