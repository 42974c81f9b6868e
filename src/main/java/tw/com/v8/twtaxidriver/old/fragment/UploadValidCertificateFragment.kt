/*
 * Shows up to four document items from the activity-shared view model: practice certificate,
 * driver license, vehicle license and liability insurance. Whenever uploadRecordDetail emits, it
 * reads the configured license selection. Without one the whole list is made invisible. Otherwise
 * each item goes through checkDataUpdateView, which decides its visibility and its status line.
 * Sub drivers never see the vehicle and insurance items. Tapping an item only reports its page to
 * the view model through setClickPageState.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentUploadValidCertificateBinding
import tw.com.v8.twtaxidriver.model.LicAutitRsp
import tw.com.v8.twtaxidriver.model.LicenseSelection
import tw.com.v8.twtaxidriver.model.UploadTeachingPage
import tw.com.v8.twtaxidriver.old.view.DataUpdateView
import tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel

class UploadValidCertificateFragment : Fragment() {
    /**
     * activityViewModels scopes this view model to the host activity, so the page set on click is
     * held by the same instance other fragments of that activity obtain.
     */
    private val viewModel: UploadValidCertificateViewModel by activityViewModels()
    
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentUploadValidCertificateBinding
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUploadValidCertificateBinding.inflate(inflater, container, false)
        
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.topbar.setTitle(viewModel.getDataUploadTitle())
        
        setClickAction()
        
        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, and every
        // new record re-runs the full visibility and title pass.
        viewModel.uploadRecordDetail.observe(viewLifecycleOwner) {
            
            val isSubDriver = viewModel.isSubDrive()
            // A missing config and a config without licenseSelection both end in the
            // invisible-list branch.
            val licenseSelection = viewModel.preferenceHelper.getConfig()?.licenseSelection
            
            if (licenseSelection != null) {
                binding.layoutList.visibility = View.VISIBLE
                checkDataUpdateView(licenseSelection, it, isSubDriver, UploadTeachingPage.PracticeCertificate, binding.itemPracticeCertificate)
                checkDataUpdateView(licenseSelection, it, isSubDriver, UploadTeachingPage.DriverLicense, binding.itemDriverLicense)
                // For sub drivers these two items are hidden without consulting the display flag.
                if (isSubDriver) {
                    binding.itemVehicleLicense.visibility = View.GONE
                    binding.itemLiabilityInsurance.visibility = View.GONE
                }
                else {
                    checkDataUpdateView(licenseSelection, it, isSubDriver, UploadTeachingPage.VehicleLicense, binding.itemVehicleLicense)
                    checkDataUpdateView(licenseSelection, it, isSubDriver, UploadTeachingPage.LiabilityInsurance, binding.itemLiabilityInsurance)
                }
            }
            else {
                // INVISIBLE hides the list but keeps its layout space, unlike GONE.
                binding.layoutList.visibility = View.INVISIBLE
            }
        }
    }
    
    private fun setClickAction() {
        binding.itemPracticeCertificate.setOnClickListener {
            viewModel.setClickPageState(UploadTeachingPage.PracticeCertificate)
        }
        binding.itemDriverLicense.setOnClickListener {
            viewModel.setClickPageState(UploadTeachingPage.DriverLicense)
        }
        binding.itemVehicleLicense.setOnClickListener {
            viewModel.setClickPageState(UploadTeachingPage.VehicleLicense)
        }
        binding.itemLiabilityInsurance.setOnClickListener {
            viewModel.setClickPageState(UploadTeachingPage.LiabilityInsurance)
        }
    }
    
    /**
     * The display flag decides visibility first, and a hidden item gets no further update. For a
     * shown item, checkSection supplies status data. When checkSection returns null, the item
     * stays visible and keeps the title and color it already had.
     */
    private fun checkDataUpdateView(setting: LicenseSelection, info: LicAutitRsp?, isSubDrive: Boolean, page: UploadTeachingPage, view: DataUpdateView) {
        if (!setting.isDisplayFlag(page)) {
            view.visibility = View.GONE
            return
        }
        
        view.visibility = View.VISIBLE
        val pageDataView = viewModel.checkSection(info, isSubDrive, page)
        
        if (pageDataView !== null) {
            
            var isPassCheck = false
            // Status is shown only when a date exists; otherwise isPassCheck stays false and the
            // gray no-data message is used below.
            if (pageDataView.date != null) {
                // 顯示狀態及有效期限
                if (pageDataView.stsType == 0 || pageDataView.stsType == 1) {
                    // For stsType 0 or 1, the title is the status text, a line break, then the
                    // valid_until string filled with the date.
                    view.secondTitle = (pageDataView.sts + "\n" + getString(R.string.valid_until, pageDataView.date)) ?: ""
                }
                
                // Color by stsType: 0 is blue and 1 is black. With 2, the title is red and
                // replaced by stsMsg or empty. Any other value shows the gray no-data message.
                when (pageDataView.stsType) {
                    0 -> view.secondTitleColor = ContextCompat.getColor(view.context, R.color.blue_3836B2)
                    1 -> view.secondTitleColor = ContextCompat.getColor(view.context, R.color.black)
                    2 -> {
                        view.secondTitleColor = ContextCompat.getColor(view.context, R.color.red_9F5657)
                        view.secondTitle = pageDataView.stsMsg ?: ""
                    }
                    else -> {
                        view.secondTitleColor = ContextCompat.getColor(view.context, R.color.gray_AEAEAE)
                        view.secondTitle = getString(R.string.no_data_please_start_uploading)
                    }
                }
                isPassCheck = true
            }
            
            if (!isPassCheck) {
                view.secondTitleColor = ContextCompat.getColor(view.context, R.color.gray_AEAEAE)
                view.secondTitle = getString(R.string.no_data_please_start_uploading)
            }
        }
    }
}
