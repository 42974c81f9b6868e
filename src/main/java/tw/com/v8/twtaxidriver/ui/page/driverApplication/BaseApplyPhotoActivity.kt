package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.utils.ImageUtils

/**
 * Base of the application and renewal activities: gets a document photo from the camera or the
 * system photo picker. checkPermission() asks for the camera permission and then lets the
 * subclass show its take-or-pick sheet; takePhoto() / selectPhoto() open the camera or the
 * picker, and the picture's Uri is handed to takePhotoSuccess, where the page's editor and
 * confirm steps take over.
 */
abstract class BaseApplyPhotoActivity : ComponentActivity() {

    /** Shows the sheet that offers taking or picking a photo. */
    abstract fun showPhotoBottomAction()

    /** Receives the picture the camera wrote or the picker returned. */
    abstract fun takePhotoSuccess(uri: Uri)

    /** Called while the picker is opening, so the page can show its loading state. */
    abstract fun pickMediaLoadingHandle()

    // Where the camera writes the photo; kept across a recreation while the camera app is open.
    private var takePhotoUri: Uri? = null

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showPhotoBottomAction()
            } else {
                Toast.makeText(this, R.string.please_allow_camera_permission, Toast.LENGTH_LONG).show()
            }
        }

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
            val uri = takePhotoUri
            if (isSaved && uri != null) {
                takePhotoSuccess(uri)
            }
        }

    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // A null uri means the picker was closed without a choice.
            uri?.let { takePhotoSuccess(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takePhotoUri = savedInstanceState?.getString(KEY_TAKE_PHOTO_URI)?.let { Uri.parse(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        takePhotoUri?.let { outState.putString(KEY_TAKE_PHOTO_URI, it.toString()) }
    }

    fun checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            showPhotoBottomAction()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun takePhoto() {
        val uri = ImageUtils.getTakePhotoUri(this)
        takePhotoUri = uri
        takePictureLauncher.launch(uri)
    }

    fun selectPhoto() {
        pickMediaLoadingHandle()
        pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private companion object {
        const val KEY_TAKE_PHOTO_URI = "takePhotoUri"
    }
}
