/*
 * Holds three observable strings for a cancel-fee dialog, each starting empty.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CancelFeeDialogState {
    var cancelFeeTitle by mutableStateOf("")
    var cancelFee by mutableStateOf("")
    var cancelFeeContext by mutableStateOf("")
}
