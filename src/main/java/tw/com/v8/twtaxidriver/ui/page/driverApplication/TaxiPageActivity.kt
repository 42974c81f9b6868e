/*
 * Hosts a Compose screen for the page chosen by the launching intent. onCreate copies the intent
 * extras (page option, a notice, co-pilot flag, auth string) into the view model and maps the
 * option to a start destination name. It then observes view-model flags as one-shot signals: each
 * observer acts on a true or non-empty value and resets it so it fires only once. Photo work runs
 * in a loop: the view model raises a flag, the activity calls the inherited permission, picker or
 * camera method, and results return through the overridden callbacks.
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
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.model.VehicleAppearanceNotice
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme

@AndroidEntryPoint
class TaxiPageActivity : Hilt_TaxiPageActivity() {

    /**
     * Activity-scoped view model, so the page state it holds survives configuration changes.
     */
    private val viewModel by viewModels<TaxiPageViewModel>()

    override fun showPhotoBottomAction() {
        viewModel.photoDataRef.showPhotoBottomSheet = true
    }

    override fun takePhotoSuccess(uri: Uri) {
        viewModel.takePhotoSuccess(this@TaxiPageActivity, uri)
    }

    override fun pickMediaLoadingHandle() {
        viewModel.showPickMediaLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Draws edge to edge, and the window resizes when the soft keyboard opens.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Fallback kept when there are no extras or the option matches none of the branches below.
        var destinationStr = "ProfessionalLicensePage"

        // Without extras the view model keeps its defaults and checkPageOption is never called.
        intent.extras?.let { bundle ->
            val pageOption = BundleCompat.getParcelable(bundle, "TaxiPageOption", TaxiPageOption::class.java)
                ?: TaxiPageOption.DriverLicense

            // Either notice may be null when its key is missing.
            val licenseNotice = BundleCompat.getParcelable(bundle, "TaxiLicenseNotice", LicenseNotice::class.java)

            val vehicleNotice = BundleCompat.getParcelable(bundle, "VehicleNotice", VehicleAppearanceNotice::class.java)

            viewModel.pageOption = pageOption
            viewModel.isSelectCoPilot = bundle.getBoolean("TaxiIsCoPilot")
            // A missing key becomes an empty string rather than null.
            viewModel.aspxAuth = bundle.getString("AspxAuth").orEmpty()

            // Only one notice is handed over: the vehicle notice for VehicleCondition, the license
            // notice for every other option.
            if (pageOption == TaxiPageOption.VehicleCondition) {
                viewModel.setVehicleNotice(vehicleNotice)
            } else {
                viewModel.setLicenseNotice(licenseNotice)
            }

            // DriverLicense and any option not listed fall to else, keeping
            // "ProfessionalLicensePage".
            when (pageOption) {
                TaxiPageOption.PracticeRegistration -> {
                    destinationStr = "PracticeRegistration"
                }

                TaxiPageOption.CarLicense -> {
                    destinationStr = "CarLicense"
                }

                TaxiPageOption.ThirdPartyLiability -> {
                    destinationStr = "ThirdPartyLiabilityInsurance"
                }

                TaxiPageOption.VehicleCondition -> {
                    destinationStr = "VehicleConditionPhoto"
                }

                else -> {}
            }

            // Runs only after pageOption, the flags and the notice have all been set.
            viewModel.checkPageOption()
        }

        viewModel.destinationStr = destinationStr

        setContent {
            TaxiDriverV8Theme {
                // A surface container using the 'background' color from the theme
                Surface(color = MaterialTheme.colors.background) {
                    TaxiPageScreen(viewModel, destinationStr)
                }
            }
        }

        // LiveData redelivers its latest value to a new observer, for example after rotation.
        // Resetting the value to "" keeps the same toast from showing twice, and empty messages
        // are skipped.
        viewModel.toastMsgFlow.asLiveData().observe(this@TaxiPageActivity) { msg ->
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this@TaxiPageActivity, msg, Toast.LENGTH_LONG).show()
                viewModel.toastMsgFlow.value = ""
            }
        }

        viewModel.photoDataRef.needCheckPermission.asLiveData().observe(this@TaxiPageActivity) {
            if (it) {
                checkPermission()
                viewModel.photoDataRef.needCheckPermission.value = false
            }
        }

        viewModel.photoDataRef.isSelectPhoto.observe(this@TaxiPageActivity) { selectPhoto ->
            if (selectPhoto) {
                // The flag is cleared before the picker opens, so a redelivered true cannot open
                // it again.
                viewModel.photoDataRef.isSelectPhoto.value = false
                this@TaxiPageActivity.selectPhoto()
            }
        }

        viewModel.photoDataRef.isTakePhoto.observe(this@TaxiPageActivity) { takePhoto ->
            if (takePhoto) {
                viewModel.photoDataRef.isTakePhoto.value = false
                this@TaxiPageActivity.takePhoto()
            }
        }

        viewModel.isNeedFinish.asLiveData().observe(this@TaxiPageActivity) { finish ->
            if (finish) {
                this@TaxiPageActivity.finish()
                // The flag is reset after finish(), so a later observer does not see it as still
                // true.
                viewModel.isNeedFinish.value = false
            }
        }

        viewModel.isUploadSuccess.asLiveData().observe(this@TaxiPageActivity) { success ->
            if (success) {
                viewModel.isUploadSuccess.value = false
                uploadSuccessAndBack()
            }
        }
    }

    private fun uploadSuccessAndBack() {
        val intent = Intent()
        // Returns result code 700 with an empty intent to the caller before closing.
        setResult(700, intent)
        finish()
    }
}
