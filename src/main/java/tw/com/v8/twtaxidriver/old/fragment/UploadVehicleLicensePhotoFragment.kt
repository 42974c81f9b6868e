/*
 * Runs the screen for uploading one vehicle license photo together with a year, month and day.
 * Taps on the photo slot, the date selectors and the upload button go to the base fragment's
 * selectMethod, selectNumbers and submitDataUpload. The base class is then answered through the
 * overrides here, which show a chosen photo, store a picked number and report the screen's
 * settings. The binding is set in onCreateView and must exist before onViewCreated or any callback
 * reads it.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentUploadTaxiVehicleLicensePhotoBinding
import tw.com.v8.twtaxidriver.old.viewmodel.UploadPhotoType
import tw.com.v8.twtaxidriver.utils.ImageUtils

class UploadVehicleLicensePhotoFragment: UploadBasePhotoFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUploadTaxiVehicleLicensePhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = FragmentUploadTaxiVehicleLicensePhotoBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            topbar.setTitle(R.string.business_vehicle_license)

            layoutPhotoItem1.setOnClickListener {
                // The selection is skipped when the fragment has no context, as happens when it is
                // not attached.
                if (context != null) {
                    selectMethod(UploadPhotoType.VehicleLicense)
                }
            }

            layoutYearSelect.setOnClickListener {
                // Passes the stored year with its field type; selectNumberOk below is the override
                // that takes a picked value for each field.
                selectNumbers(UploadSelectDate.Year, year)
            }
            layoutMonthSelect.setOnClickListener {
                selectNumbers(UploadSelectDate.Month, month)
            }
            layoutDaySelect.setOnClickListener {
                selectNumbers(UploadSelectDate.Date, date)
            }

            btnDataUpload.setOnClickListener {
                submitDataUpload()
            }
        }
    }

    override fun bindFirstPhotoUri(uri: Uri) {
        binding.ivPhotoItem1.setImageURI(uri)
    }

    /**
     * This screen has only one photo slot, so a second photo is ignored.
     */
    override fun bindSecondPhotoUri(uri: Uri) {
        // do nothing
    }

    /**
     * photoType is not read, because this screen has a single slot. The URI from ImageUtils is
     * passed to the getPhotoContent launcher.
     */
    override fun takePhoto(photoType: UploadPhotoType) {
        context?.let {
            val takePhotoUri = ImageUtils.getTakePhotoUri(it)
            getPhotoContent.launch(takePhotoUri)
        }
    }

    override fun selectPhoto(photoType: UploadPhotoType) {
        selectPhotoContent.launch(Unit)
    }

    override fun selectNumberOk(type: UploadSelectDate, value: Int) {
        when (type) {
            UploadSelectDate.Year -> {
                year = value
                // The year is shown as a plain number, while month and day go through the
                // number_d_format string.
                binding.layoutYearSelect.setSelectText(year.toString())
            }
            UploadSelectDate.Month -> {
                month = value
                binding.layoutMonthSelect.setSelectText(
                    getString(R.string.number_d_format, month)
                )
            }
            UploadSelectDate.Date -> {
                date = value
                binding.layoutDaySelect.setSelectText(
                    getString(R.string.number_d_format, date)
                )
            }
        }
    }

    override fun getRequestedSize(): Int {
        // Reports a fixed size of 900 to the base class for this screen.
        return 900
    }

    override fun checkHaveUploadPhoto(): Boolean {
        // The photo counts as uploaded once slot 1 shows any image, which is after
        // bindFirstPhotoUri has run.
        return with(binding) {
            ivPhotoItem1.drawable != null
        }
    }

    /**
     * Returning true tells the base class that this screen's date fields are subject to its date
     * check.
     */
    override fun isNeedCheckDate(): Boolean {
        return true
    }
}
