/*
 * Hosts the Compose driver-application page and turns one-shot signals from TaxiApplyViewModel
 * into Activity actions. onCreate first picks the apply category from the launch extra, then sets
 * the content, then registers observers for toasts, finishing, permission checks, photo picking,
 * photo capture and returning to login. Each observer acts only on a set value and writes the flag
 * back to its idle value, so one request runs its action once. The overridden photo callbacks pass
 * their results into the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import tw.com.v8.twtaxidriver.extension.getSerializableInActivity
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme

@AndroidEntryPoint
class TaxiApplyActivity : Hilt_TaxiApplyActivity() {

    private val viewModel by viewModels<TaxiApplyViewModel>()

    override fun showPhotoBottomAction() {
        viewModel.photoDataRef.showPhotoBottomSheet = true
    }

    override fun takePhotoSuccess(uri: Uri) {
        viewModel.takePhotoSuccess(this, uri)
    }

    override fun pickMediaLoadingHandle() {
        viewModel.showPickMediaLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on for the whole page, and the window draws edge to edge with the
        // layout resizing for the soft keyboard.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.apply {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Any extra other than MultiTaxi, including a missing one, falls back to Taxi, so the
        // category is never null.
        viewModel.applyCategory = getSerializableInActivity("TaxiApplyCategory", TaxiApplyCategory::class.java).let { applyCategory ->
            if (applyCategory == TaxiApplyCategory.MultiTaxi) {
                TaxiApplyCategory.MultiTaxi
            } else {
                TaxiApplyCategory.Taxi
            }
        }
        setContent {
            TaxiDriverV8Theme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    TaxiApplyPage(viewModel)
                }
            }
        }
        viewModel.toastMsgFlow.asLiveData().observe(this) {
            // Clearing the message emits an empty string, and this check skips that emission.
            if (!TextUtils.isEmpty(it)) {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                viewModel.toastMsgFlow.value = ""
            }
        }
        viewModel.finishFlow.asLiveData().observe(this) {
            // Reads the flow's current value, not the emitted one, then sets it back to false
            // before finishing.
            if (viewModel.finishFlow.value) {
                viewModel.finishFlow.value = false
                finish()
            }
        }
        viewModel.photoDataRef.needCheckPermission.asLiveData().observe(this) {
            if (it) {
                checkPermission()
                // The flag is reset after checkPermission runs, while the photo flags below are
                // reset before their action.
                viewModel.photoDataRef.needCheckPermission.value = false
            }
        }
        viewModel.photoDataRef.isSelectPhoto.observe(this) {
            if (it) {
                viewModel.photoDataRef.isSelectPhoto.value = false
                selectPhoto()
            }
        }
        viewModel.photoDataRef.isTakePhoto.observe(this) {
            if (it) {
                viewModel.photoDataRef.isTakePhoto.value = false
                takePhoto()
            }
        }
        viewModel.isBackToLogin.observe(this) {
            if (it) {
                viewModel.isBackToLogin.value = false
                finishToLoginPage()
            }
        }
    }

    private fun finishToLoginPage() {
        val intent = Intent()
        // Result code telling the caller to return to the login page
        setResult(500, intent)
        finish()
    }

    companion object
}
