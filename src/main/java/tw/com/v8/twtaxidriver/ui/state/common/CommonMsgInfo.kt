/*
 * Holds one dialog message as Compose state: title, body, optional confirm label and whether the
 * dialog can be dismissed or shows a cancel button. The two callbacks are plain fields, so
 * replacing them does not trigger recomposition. createMsg builds a filled instance in one call.
 */
package tw.com.v8.twtaxidriver.ui.state.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

class CommonMsgInfo {
    var id by mutableLongStateOf(0)
    var title by mutableStateOf("")
    var content by mutableStateOf("")
    var btnConfirm by mutableStateOf<String?>(null)
    var callBack: (() -> Unit)? = null
    var cancelCallBack: (() -> Unit)? = null
    var isCanCancel by mutableStateOf(true)
    var isShowCancel by mutableStateOf(false)

    companion object {
        fun createMsg(
            title: String,
            content: String,
            btnConfirm: String? = null,
            isCanCancel: Boolean = true,
            isShowCancel : Boolean = false,
            cancelCallBack: (() -> Unit)? = null,
            callBack: (() -> Unit)? = null
        ): CommonMsgInfo {
            return CommonMsgInfo().apply {
                // The upper 64 bits of a random UUID give a random Long, so two messages with
                // identical text still get different ids.
                this.id = UUID.randomUUID().mostSignificantBits
                this.title = title
                this.content = content
                this.btnConfirm = btnConfirm
                this.isCanCancel = isCanCancel
                this.cancelCallBack = cancelCallBack
                this.callBack = callBack
                this.isShowCancel = isShowCancel
            }
        }
    }
}
