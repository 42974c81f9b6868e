/*
 * Holds an observable integer fee starting at zero and a plain resend callback.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class ReSendFeeDialogState {
    var inputFee by mutableIntStateOf(0)
    var reSendCallback: (() -> Unit)? = null
}
