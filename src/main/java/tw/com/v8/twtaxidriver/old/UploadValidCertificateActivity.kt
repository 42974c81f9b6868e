/*
 * Runs the driver's certificate-upload flow as a stack of fragments in one container, and LiveData
 * from UploadValidCertificateViewModel drives every change. Choosing a document sets clickPage,
 * which opens the teaching fragment and records the page in teachingPage. A next-step signal then
 * adds the photo fragment that matches that page. A successful update clears the back stack back
 * to the start fragment and requests a fresh audit status.
 */
package tw.com.v8.twtaxidriver.old

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityUploadValidCertificateBinding
import tw.com.v8.twtaxidriver.model.LicAutitRsp
import tw.com.v8.twtaxidriver.model.UploadTeachingPage
import tw.com.v8.twtaxidriver.old.fragment.UploadDriverLicensePhotoFragment
import tw.com.v8.twtaxidriver.old.fragment.UploadLiabilityInsurancePhotoFragment
import tw.com.v8.twtaxidriver.old.fragment.UploadRegistrationPhotoFragment
import tw.com.v8.twtaxidriver.old.fragment.UploadTaxiTeachFragment
import tw.com.v8.twtaxidriver.old.fragment.UploadValidCertificateFragment
import tw.com.v8.twtaxidriver.old.fragment.UploadVehicleLicensePhotoFragment
import tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class UploadValidCertificateActivity : Hilt_UploadValidCertificateActivity() {
    /**
     * The view model is scoped to this activity, so its state outlives configuration changes while
     * the fragments and observers are rebuilt.
     */
    private val viewModel: UploadValidCertificateViewModel by viewModels()
    private lateinit var binding: ActivityUploadValidCertificateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadValidCertificateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.isLoading.observe(this) {
            if (it) progressDialog?.show()
            else progressDialog?.dismiss()
        }

        viewModel.clickPage.observe(this) {
            // None is the idle value. The chosen page is copied into teachingPage because the
            // next-step observer below reads it, and clickPage is set back to None once handled.
            if (it == UploadTeachingPage.None) return@observe
            viewModel.setTeachingPageState(it)
            viewModel.setClickPageState(UploadTeachingPage.None)
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                // Using add rather than replace keeps the fragment underneath alive, so pressing
                // back pops the teaching page and returns to it.
                add(R.id.fragment_container_view, UploadTaxiTeachFragment::class.java, null)
                addToBackStack("teachPage")
            }.commit()
        }

        viewModel.toastMsg.observe(this) {
            if (it == "") return@observe
            showToastCenter(it)
            viewModel.toastMsgInit()
        }
        viewModel.isUpdateSuccess.observe(this) {
            if (it) {
                viewModel.updateStateInit()

                //pop back stack
                supportFragmentManager.apply {

                    // popBackStack is queued rather than run at once, so the count is read first
                    // and one pop is requested per entry. With a teaching page and a photo page
                    // open, count is 2 and both are removed. That leaves the start fragment, which
                    // was never put on the back stack.
                    val count = this.backStackEntryCount

                    if (count > 0) {
                        for (i in 0 until count) {
                            this.popBackStack()
                        }
                    }
                }

                //重尋  檢定結果
                PreferenceHelper(this).getDriver()?.apply {
                    // A missing team id or account is sent as an empty string, and the request is
                    // still made.
                    viewModel.getAuditSts(teamId ?: "", account ?: "")
                }
            }
        }

        viewModel.isClickTeachNextStep.observe(this) {
            if (it) {
                // A photo fragment is added only if a teaching page was chosen first. The flag is
                // reset below in either case.
                if (viewModel.teachingPage.value != UploadTeachingPage.None) {
                    viewModel.setDefaultImageUri()
                    supportFragmentManager.apply {
                        beginTransaction().apply {
                            setReorderingAllowed(true)

                            when (viewModel.teachingPage.value) {
                                UploadTeachingPage.PracticeCertificate -> {
                                    add(
                                        R.id.fragment_container_view,
                                        UploadRegistrationPhotoFragment::class.java,
                                        null
                                    )
                                }
                                UploadTeachingPage.DriverLicense -> {
                                    add(
                                        R.id.fragment_container_view,
                                        UploadDriverLicensePhotoFragment::class.java,
                                        null
                                    )
                                }
                                UploadTeachingPage.VehicleLicense -> {
                                    add(
                                        R.id.fragment_container_view,
                                        UploadVehicleLicensePhotoFragment::class.java,
                                        null
                                    )
                                }
                                UploadTeachingPage.LiabilityInsurance -> {
                                    add(
                                        R.id.fragment_container_view,
                                        UploadLiabilityInsurancePhotoFragment::class.java,
                                        null
                                    )
                                }
                                else -> {
                                }
                            }
                            // The back-stack entry is named after the page's type.
                            addToBackStack(viewModel.teachingPage.value?.type)
                        }.commit()
                    }
                }
                viewModel.setClickTeachPageNextPage(false)
            }
        }

        if (viewModel.uploadRecordDetail.value == null) {
            // The extras are read only while uploadRecordDetail is null. Once it holds a value,
            // recreating the activity does not read the intent again.
            val uploadRecordDetail = intent.getParcelableExtra<LicAutitRsp>("UPLOAD_RECORD_DETAIL")
            viewModel.setAuditSts(uploadRecordDetail)

            // If the extra is missing, this yields the text "null", because toString is called on
            // a nullable String.
            val shareTag = intent.getStringExtra("SHARE_TAG").toString()
            viewModel.shareTag = shareTag

            val isShowSlaveTitle = intent.getBooleanExtra("IS_SHOW_SLAVE_TITLE", false)
            viewModel.setShowSlaveTitle(isShowSlaveTitle)
        }

        // On recreation the fragment manager restores its own fragments. The start fragment is
        // therefore added only on a fresh start, which avoids stacking a second copy.
        savedInstanceState ?: run {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragment_container_view, UploadValidCertificateFragment::class.java, null)
            }
        }

        composeViewHandle()
    }

    companion object
}
