/*
 * Shows the teaching page for the current upload step and only lets the user move on once the
 * storage-write and camera permissions are granted. It observes teachingPage on the
 * activity-scoped UploadValidCertificateViewModel and sets the top bar title and the WebView page
 * to match. Pressing the button runs doIknowFlow. If the permissions are already granted, it sets
 * the view model's next-page flag. Otherwise it requests them, and the result callback either
 * opens this app's system settings page or sets the same flag.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentUploadTaxiTeachBinding
import tw.com.v8.twtaxidriver.model.UploadTeachingPage
import tw.com.v8.twtaxidriver.old.tools.OldImageUtils
import tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel

class UploadTaxiTeachFragment : Fragment() {
    companion object

    private lateinit var binding: FragmentUploadTaxiTeachBinding
    /**
     * Scoped to the activity, so the page and the next-page flag are shared with the other
     * fragments of that activity.
     */
    private val viewModel: UploadValidCertificateViewModel by activityViewModels()

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created. The callback ignores the result map and checks again through
     * OldImageUtils.checkNoPermission. It returns early if the fragment is detached.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val activity = activity ?: return@registerForActivityResult
        if (OldImageUtils.checkNoPermission(activity)) {
            // 還是不給的話就去設定那邊開啟，這邊不另外提示
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package-scheme uri with this app's package name makes the settings action open
            // this app's own details page.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        } else  { // 可以啟動後才讓下一步
            viewModel.setClickTeachPageNextPage(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadTaxiTeachBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched after that.
        viewModel.teachingPage.observe(viewLifecycleOwner) { page ->
            val title = if (page == UploadTeachingPage.PracticeCertificate) {
                getString(R.string.taxi_practice_registration_certificate)
            } else if (page == UploadTeachingPage.DriverLicense) {
                getString(R.string.taxi_professional_driver_license)
            } else if (page == UploadTeachingPage.VehicleLicense) {
                getString(R.string.business_vehicle_license)
            } else if (page == UploadTeachingPage.LiabilityInsurance) {
                getString(R.string.third_party_liability_insurance)
            } else {
                ""
            }
            binding.topbar.setTitle(title)
            // Each of the four known pages maps to its own static teaching page; any other page
            // falls to the else branch.
            val url =
                if (page == UploadTeachingPage.PracticeCertificate) {
                    "https://docs.example/static-html/RunningRegistration.html"
                } else if (page == UploadTeachingPage.DriverLicense) {
                    "https://docs.example/static-html/DriverLicense.html"
                } else if (page == UploadTeachingPage.VehicleLicense) {
                    "https://docs.example/static-html/VehicleLicense.html"
                } else if (page == UploadTeachingPage.LiabilityInsurance) {
                    "https://docs.example/static-html/ThirdPersonInsurance.html"
                } else {
                    ""
                }
            binding.wv.loadUrl(url)
        }
        binding.btnIKnow.setOnClickListener {
            doIknowFlow()
        }
    }

    /**
     * Returns silently if detached. The request asks for both permissions together, and the next
     * step is signalled only from here or from the launcher callback, never directly by the click.
     */
    private fun doIknowFlow() {
        val activity = activity ?: return
        if (OldImageUtils.checkNoPermission(activity)) { // 未允許這兩項權限
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            )
        } else { // 允許後
            viewModel.setClickTeachPageNextPage(true)
        }
    }
}
