/*
 * Base activity for the taxi registration screens: it gets TaxiRegisterApi by injection, sets a
 * shared page title, and gives subclasses helpers for input and image cropping. Subclasses add
 * coroutineExceptionHandler to coroutines that call the api. On failure the handler dismisses the
 * progress dialog and shows a message, with its own string for socket timeouts. getCropOption
 * builds cropper options and stores the request code in cropCode, so a subclass can later tell
 * which crop was last requested.
 */
package tw.com.v8.twtaxidriver.old

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import java.net.SocketTimeoutException

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.api.TaxiRegisterApi

@AndroidEntryPoint(BaseActivity::class)
open class BaseTaxiRegisterActivity : Hilt_BaseTaxiRegisterActivity() {
    /**
     * Filled in by Hilt injection, so it is lateinit; reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: TaxiRegisterApi

    /**
     * 圖片裁切的 code
     */
    protected var cropCode: Int = 0
        /**
         * Only getCropOption writes it, so it holds the code of the most recent crop request, or 0
         * if none has been made yet.
         */
        private set
    /**
     * Subclasses set it, as TaxiRegisterActivity does in initView, and pass it as the screen name
     * when logging clicks.
     */
    var subPageTitle = ""

    private val Log: Logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Lazy, so one handler is built on first use and shared by every coroutine launched with it.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler by lazy {
        object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            /**
             * Catches any uncaught throwable from a coroutine that carries this handler, and
             * dismisses the progress dialog first so the screen is not left blocked.
             */
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                checkProgressDialogToDismiss()
                Log.debug("makeModBasic exception ${exception.message}")
                when(exception) {
                    is SocketTimeoutException -> {
                        showMessage(R.string.server_time_out_content)
                    }
                    else -> {
                        // Any other exception shows its own message, which may be null.
                        showMessage(exception.message)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = getString(R.string.taxi_register_title)
    }

    /**
     * 將欄位加*，主要就是用作必填欄位的標記
     */
    fun TextInputLayout.markRequired() {
        // Each call adds another asterisk, so call it once per view; a hint of "Account" becomes
        // "Account*".
        hint = "$hint*"
    }

    fun AppCompatTextView.markRequired() {
        text = "$text*"
    }

    /**
     * 文字去空白
     */
    fun TextInputEditText.toStringTrim(): String {
        // Removes leading and trailing whitespace only, so "  ab c " gives "ab c".
        return editableText.toString().trim()
    }

    /**
     * 裁切用的參數產生器
     */
    protected fun getCropOption(uri: Uri, destUri: Uri, code: Int): CropImageContractOptions {
        // Stored before the options are built so the crop result can be matched to this request.
        cropCode = code
        return options(uri = uri) {
            guidelines = CropImageView.Guidelines.ON_TOUCH
            outputUri = destUri
            // The crop starts at 1:1, but fixAspectRatio is false, so the user can still change
            // the ratio; the requested output size is 400 by 400.
            setAspectRatio(1, 1)
            setRequestedSize(400, 400)
            multiTouchEnabled = true
            fixAspectRatio = false
            centerMoveEnabled = true
            showCropOverlay = true
            guidelinesColor = ContextCompat.getColor(this@BaseTaxiRegisterActivity, R.color.white)
            outputCompressFormat = Bitmap.CompressFormat.PNG
            outputCompressQuality = 80
        }
    }

    companion object
}
