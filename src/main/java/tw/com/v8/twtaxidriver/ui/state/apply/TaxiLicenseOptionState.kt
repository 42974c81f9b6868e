/*
 * Base state for one licence option row, with every property backed by mutableStateOf so
 * composables that read it recompose when it changes.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState

open class TaxiLicenseOptionState(val titleRes: Int) {
    var isDisplay: Boolean by mutableStateOf(false)
    var isLast: Boolean by mutableStateOf(false)
    var uiState: DocumentsVerifyState by mutableStateOf(DocumentsVerifyState.NONE)
    var expired: ExpiredState by mutableStateOf(ExpiredState.None)
    var desStr: String by mutableStateOf("")

    /**
     * Resets only the verify state and description; isDisplay, isLast and expired keep their
     * current values.
     */
    fun default() {
        uiState = DocumentsVerifyState.NONE
        desStr = ""
    }
}
