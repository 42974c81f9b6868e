/*
 * Holds Compose-observable state for a bottom-sheet dialog host. showDialog fills in a global
 * message (title, content, options, close callback, delay and auto-click settings) and sets both
 * show flags. showOtherDialog sets only isShowDialog and clears the global-message flag, so a
 * different sheet body can be shown. Most setters are private, so the UI reads the fields and
 * changes them through these methods. dismissDialog records why the sheet closed, and each show
 * call resets that reason to FROM_CODE.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class BottomSheetDialogState {
    var isShowDialog by mutableStateOf(false)
        private set
    var isShowGlobalMessageDialog by mutableStateOf(false)
        private set
    var title by mutableStateOf("")
        private set
    var content by mutableStateOf("")
        private set
    var firstOption by mutableStateOf(PublicMsgOption("確定"))
        private set
    var secondOption by mutableStateOf(PublicMsgOption(""))
        private set
    /**
     * Compose state holding the close callback. The show and reset paths always store a non-null
     * lambda, so readers can invoke it without a null check.
     */
    var closeOption by mutableStateOf({})
        private set
    var isCacelable by mutableStateOf(true)
        private set
    var delayTime by mutableStateOf(-1L)
        private set
    var autoClickFirstOption by mutableStateOf(false)
        private set
    var typeDismiss by mutableStateOf(DismissType.FROM_CODE)
        private set
    var annotatedStringMsgList by mutableStateOf<List<AnnotatedStringText>?>(null)
    var specialMsgType by mutableStateOf<SpecialMsgType?>(null)

    fun showDialog(
        title: String,
        content: String,
        firstOption: PublicMsgOption,
        secondOption: PublicMsgOption? = null,
        function: (() -> Unit)? = null,
        isCancelable: Boolean = true,
        delayTime: Long = -1,
        autoClickFirstOption: Boolean = false,
        annotatedStringMsgList: List<AnnotatedStringText>? = null,
        specialMsgType: SpecialMsgType? = null
    ) {
        this.title = title
        this.content = content
        this.firstOption = firstOption
        this.isCacelable = isCancelable
        this.annotatedStringMsgList = annotatedStringMsgList
        this.specialMsgType = specialMsgType
        // A missing second option becomes an option with empty text. That is also its initial and
        // reset value.
        if (secondOption != null) {
            this.secondOption = secondOption
        } else {
            this.secondOption = PublicMsgOption("")
        }

        if (function != null){
            this.closeOption = function
        } else { // 沒傳 callback 時使用空的動作
            this.closeOption = {  }
        }

        if (secondOption != null) {
            this.secondOption = secondOption
        } else {
            this.secondOption = PublicMsgOption("")
        }

        // showOtherDialog sets this flag false, which tells a global message apart from another
        // dialog shown through the same isShowDialog flag.
        this.isShowGlobalMessageDialog = true
        this.delayTime = delayTime
        this.autoClickFirstOption = autoClickFirstOption
        this.isShowDialog = true
        // Clears any reason left by an earlier dismissal, so it does not carry into this showing.
        resetDismissType()
    }

    fun showOtherDialog(isCancelable: Boolean) {
        this.isShowGlobalMessageDialog = false
        this.isShowDialog = true
        this.isCacelable = isCancelable
        resetDismissType()
    }

    private fun resetDismissType(){
        typeDismiss = DismissType.FROM_CODE
    }

    fun dismissDialog(dismissType: DismissType = DismissType.FROM_CODE) {
        // Only the first dismissal of a showing records its type. For example, FROM_BACK followed
        // by FROM_CODE keeps FROM_BACK, because the second call finds the dialog already hidden.
        if (this.isShowDialog) {
            this.isShowDialog = false
            this.typeDismiss = dismissType
        }
    }

    /**
     * Restores every field to its declared initial value, including hiding the dialog.
     */
    fun resetData() {
        resetDismissType()
        this.isShowDialog = false
        this.isShowGlobalMessageDialog = false
        title = ""
        content = ""
        firstOption = PublicMsgOption("確定")
        secondOption = PublicMsgOption("")
        closeOption = {}
        isCacelable = true
        delayTime = -1
        autoClickFirstOption = false
        annotatedStringMsgList = null
        specialMsgType = null   // 取消特殊類型
    }
    enum class DismissType {
        FROM_BACK, FROM_BG, FROM_USER, FROM_CODE
    }
}
