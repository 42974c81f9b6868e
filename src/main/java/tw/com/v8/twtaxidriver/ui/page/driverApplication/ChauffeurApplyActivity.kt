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
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme

/**
 * The chauffeur (designated driver) application, started from the login's BecomeChauffeur page.
 * Like TaxiApplyActivity it hosts the pages in Compose and carries out the view model's one-shot
 * requests: toasts, the camera permission, the camera and the photo picker, finishing.
 */
@AndroidEntryPoint
class ChauffeurApplyActivity : Hilt_ChauffeurApplyActivity() {

    private val viewModel by viewModels<ChauffeurApplyViewModel>()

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
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Content draws behind the system bars; the resize mode shrinks it when the keyboard opens.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContent {
            TaxiDriverV8Theme {
                Surface(color = MaterialTheme.colors.background) {
                    ChauffeurApplyPage(viewModel)
                }
            }
        }
        // Each one-shot signal is cleared after handling, since LiveData redelivers its latest
        // value to a new observer.
        viewModel.toastMsgFlow.asLiveData().observe(this) {
            if (!TextUtils.isEmpty(it)) {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                viewModel.toastMsgFlow.value = ""
            }
        }
        viewModel.finishFlow.asLiveData().observe(this) {
            if (it) {
                viewModel.finishFlow.value = false
                finish()
            }
        }
        viewModel.photoDataRef.needCheckPermission.asLiveData().observe(this) {
            if (it) {
                checkPermission()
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
        // Result code telling the caller to return to the login page
        setResult(500, Intent())
        finish()
    }
}
