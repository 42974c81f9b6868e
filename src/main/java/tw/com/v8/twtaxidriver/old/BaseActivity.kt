/*
 * Base activity that the app's screens extend. It hides the title bar, keeps the screen on, locks
 * the orientation to the stored landscape or portrait preference, and sends the volume keys to the
 * music stream. Hilt injects preferenceHelper, so onCreate reads the orientation only after
 * super.onCreate, and every later resume reads it again. onCreate also builds the shared
 * non-cancelable progressDialog and the errorHandler used by subclasses; onPause hides the
 * progress dialog and onDestroy closes both dialogs. Helpers show confirm dialogs, centered toasts
 * and click events tagged with pageTitle, and a fine location grant is followed by a background
 * location request.
 */
package tw.com.v8.twtaxidriver.old

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.util.FirebaseUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.utils.ErrorHandler
import tw.com.v8.twtaxidriver.utils.PermissionUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint(AppCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    /**
     * True until the first onResume, then false for the rest of this instance's life.
     */
    private var isFirstCheckOrientation = true

    /**
     * Created once in onCreate and reused after that; subclasses show it, and onPause and
     * onDestroy close it.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null
    /**
     * Never assigned here; a subclass that sets it gets it closed in onDestroy.
     */
    @JvmField
    var errorDialog: Dialog? = null
    private var audio: AudioManager? = null
    @JvmField
    var errorHandler: ErrorHandler? = null
    /**
     * Sent as the title with each click event; it stays empty unless a subclass sets it.
     */
    protected var pageTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // 隱藏 ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // preferenceHelper is injected during super.onCreate, so updateScreenOrientation has to
        // come after this call.
        super.onCreate(savedInstanceState)
        updateScreenOrientation()
        // Not cancelable, so the back key and outside touches cannot close it; only code dismisses
        // it.
        progressDialog = ProgressDialog(this, android.R.style.Theme_DeviceDefault_Dialog).apply { setCancelable(false) }
        errorHandler = ErrorHandler(this)
        audio = (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        this.log.debug(" onCreateEnd")
    }

    /**
     * Volume up and down always change the music stream, show the system volume bar and consume
     * the key. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                audio?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
                )
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                audio?.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
                )
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel runs any cancel listener and then dismisses; a dialog that is not showing is only
        // dismissed.
        if (errorDialog != null) {
            if (errorDialog!!.isShowing)
                errorDialog!!.cancel()
            else
                errorDialog!!.dismiss()
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing)
                progressDialog!!.cancel()
            else
                progressDialog!!.dismiss()
        }
    }

    override fun onResume() {
        // A SecurityException from super.onResume does not crash the screen. It is recorded as a
        // non-fatal with the activity name and whether NFC permission is granted.
        try {
            super.onResume()
        } catch (e: java.lang.SecurityException) {
            FirebaseCrashlytics.getInstance()
                .log("【非閃退】onResume 攔截，可能是 SSFasstapSDK NFC 問題")
            FirebaseCrashlytics.getInstance().setCustomKey("activity", javaClass.simpleName)
            FirebaseCrashlytics.getInstance()
                .setCustomKey(
                    "has_nfc_permission",
                    checkSelfPermission(Manifest.permission.NFC) == PackageManager.PERMISSION_GRANTED
                )
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        this.log.debug(" onResume")
        // The first resume follows onCreate, which has already applied the orientation
        if (isFirstCheckOrientation) isFirstCheckOrientation =
            false else updateScreenOrientation()
    }

    override fun onPause() {
        // Only hides the dialog; the instance stays in progressDialog so it can be shown again
        // after resume.
        if (progressDialog != null)
            if (progressDialog!!.isShowing)
                progressDialog!!.dismiss()
        super.onPause()
    }

    fun updateScreenOrientation() {
        // Any failure while reading the preference is logged, and the requested orientation stays
        // as it was.
        runCatching {
            requestedOrientation = if (preferenceHelper.isScreenLandscape()) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }.onFailure { throwable ->
            this.log.error("updateScreenOrientation isHaveLandscape", throwable)
        }
    }

    fun logEventClickName(clickNameArray: Array<String>) {
        FirebaseUtil.logEventForTitleAndClickName(this, pageTitle, clickNameArray)
    }

    /**
     * Renamed on the JVM because Array<String> and vararg String both compile to a String[]
     * parameter, which would clash with the method above.
     */
    @JvmName("logEventClickNames")
    fun logEventClickName(vararg clickName: String) {
        logEventClickName(arrayOf(*clickName))
    }

    /**
     * A message the driver confirms, shown over the screen; a null message shows an empty one.
     */
    fun showMessage(msg: String?) {
        // A finishing or destroyed activity has no usable window for a dialog, so the message is
        // dropped.
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
            .setMessage(msg ?: "")
            .setPositiveButton(R.string.confirm, null)
            .show()
    }

    fun showMessage(@StringRes msgRes: Int) {
        showMessage(getString(msgRes))
    }

    /**
     * A short toast in the middle of the screen.
     */
    fun showToastCenter(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }

    /**
     * progressDialog 有初始 null，會自動判斷如果有實作就 dismiss
     */
    protected fun checkProgressDialogToDismiss() {
        if ((progressDialog != null) and (progressDialog?.isShowing == true)) progressDialog?.dismiss()
    }

    // Asks for background location once fine location has been granted
    private fun requestBackgroundLocationPermissionForR() {
        ActivityCompat.requestPermissions(
            this,
            PermissionUtils.getLocationPermissionBackgroundLocationForR(),
            BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE_FOR_R
        )
    }

    /**
     * Only the first result is read for each request code, and an empty array stops there. For
     * example, granting fine location under 606 starts the background request under 607, whose
     * result is only logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE_FOR_R -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestBackgroundLocationPermissionForR()
                        this.log.debug("Find Location r granted")
                    } else {
                        this.log.debug("Find Location r not granted")
                    }
                } else {
                    // If user interaction was interrupted, the permission request
                    // is cancelled and you receive empty arrays.
                    this.log.debug("Find Location r empty")
                }
            }
            BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE_FOR_R -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        this.log.debug("Background Location r granted")
                    } else {
                        this.log.debug("Background Location r not granted")
                    }
                } else {
                    this.log.debug("Background Location r empty")
                }
            }
        }
    }

    /**
     * Request codes that tell the two location requests apart in onRequestPermissionsResult.
     */
    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE_FOR_R = 606
        private const val BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE_FOR_R = 607
    }
}
