/*
 * Tracks one document's picked image, server URL, review message and review state, and turns that
 * state into button and upload decisions. checkState and checkStateInMember both reset everything
 * through init before applying a status, so a previously picked bitmap does not outlive a reload.
 * The plain methods and the InMember variants differ in how they treat PASSED: the plain ones lock
 * the document, while the member ones can still enable or upload it.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.model.ReviewState
import tw.com.v8.twtaxidriver.model.StsType
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState

/**
 * canUploadInPassedState is read only by clickAction.
 */
class ReviewData constructor(
    val canUploadInPassedState : Boolean = false
){
    var bitmap: Bitmap? by mutableStateOf(null)
    var bitmapUrl: String? by mutableStateOf(null)
    var errorMsg: String by mutableStateOf("")
    var verityState: DocumentsVerifyState by mutableStateOf(DocumentsVerifyState.NONE)

    fun init() {
        bitmap = null
        bitmapUrl = null
        errorMsg = ""
        verityState = DocumentsVerifyState.NONE
    }

    /**
     * Outside VERIFYING and PASSED, for example NONE or ERROR, the button is enabled only once a
     * bitmap has been picked.
     */
    fun btnEnable() = when(verityState) {
        DocumentsVerifyState.VERIFYING -> true //審核中 啟用
        DocumentsVerifyState.PASSED -> true
        else -> bitmap != null
    }
    fun btnEnableInMember(isHaveUpload : Boolean) = when(verityState) {
        DocumentsVerifyState.VERIFYING -> true //審核中 啟用
        DocumentsVerifyState.PASSED -> isHaveUpload
        else -> bitmap != null
    }

    fun checkState(sts: StsType?, url: String?, msg: String?){
        init()
        verityState  = StsType.switchStsToState(sts, url)
        bitmapUrl= if(TextUtils.isEmpty(url)) null else url
        errorMsg = msg ?: ""
    }
    fun checkStateInMember(audit: ReviewState?, url: String?, auditMsg: String?){
        init()
        verityState  = ReviewState.reviewStateToVerifyState(audit)
        bitmapUrl= if(TextUtils.isEmpty(url)) null else url
        errorMsg = auditMsg ?: ""
    }

    /**
     * ERROR calls errorHandle, a no-op by default, instead of clickCallback. Any state not listed
     * falls through to clickCallback.
     */
    fun clickAction(clickCallback: () -> Unit, errorHandle:()-> Unit = {}) {
        when(verityState) {
            DocumentsVerifyState.VERIFYING -> {//審核中 不動作
            }
            DocumentsVerifyState.PASSED -> {
                if(canUploadInPassedState) {
                    clickCallback()
                }
            }
            DocumentsVerifyState.ERROR -> {
                errorHandle()
            }
            else -> clickCallback()
        }
    }

    /**
     * A document that is under review or already passed is never sent again, even if a bitmap is
     * set.
     */
    fun needUpload(): Boolean = when(verityState){
        DocumentsVerifyState.VERIFYING,
        DocumentsVerifyState.PASSED -> false
        else -> bitmap != null
    }

    /**
     * Unlike needUpload, a PASSED document is sent again whenever a new bitmap is present.
     */
    fun needUploadInMember(): Boolean = when(verityState){
        DocumentsVerifyState.VERIFYING-> false
        else -> bitmap != null
    }

    fun clearBitmap() {
        bitmap = null
    }
}
