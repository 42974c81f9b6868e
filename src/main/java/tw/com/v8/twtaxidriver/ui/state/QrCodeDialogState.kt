/*
 * Holds the fare amount and QR code text typed into a dialog as Compose state, plus a cancel
 * callback. resetData clears all three, so the next dialog starts empty with no stale callback.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class QrCodeDialogState {
    var fareInputAmount by mutableStateOf("")
    var fareInputQrCodeText by mutableStateOf("")
    /**
     * Plain field, so setting it does not cause recomposition.
     */
    private var qrCodeDialogCancelCallback: (()->Unit)? = null

    fun setQrCodeDialogCancelCallback(callback:(()->Unit)?){
        qrCodeDialogCancelCallback = callback
    }

    fun resetData(){
        fareInputAmount = ""
        fareInputQrCodeText = ""
        qrCodeDialogCancelCallback = null
    }

    fun qrCodeDialogCancelCallback():(() -> Unit)?{
        return qrCodeDialogCancelCallback
    }

}
