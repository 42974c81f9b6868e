/*
 * Lets the driver upload a one-sided professional driver license photo and pick a year, month and
 * day. onCreateView must set the lateinit binding before onViewCreated wires the taps, because
 * every other member reads it. Photo taps go to the inherited selectMethod, the image comes back
 * through bindFirstPhotoUri, and date taps open selectNumbers with the current value, which
 * selectNumberOk then stores in the shared field and shows.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentUploadTaxiDriverLicensePhotoBinding
import tw.com.v8.twtaxidriver.old.viewmodel.UploadPhotoType
import tw.com.v8.twtaxidriver.utils.ImageUtils

class UploadDriverLicensePhotoFragment : UploadBasePhotoFragment() {

    private lateinit var binding: FragmentUploadTaxiDriverLicensePhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadTaxiDriverLicensePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            topbar.setTitle(R.string.taxi_professional_driver_license)
            layoutPhotoItem1.setOnClickListener {
                // The context check skips opening the chooser while the fragment is detached; the
                // lambda's own argument is unused.
                context?.let { selectMethod(UploadPhotoType.DriverLicenseFront) }
            }

            layoutYearSelect.setOnClickListener { selectNumbers(UploadSelectDate.Year, year) }
            layoutMonthSelect.setOnClickListener { selectNumbers(UploadSelectDate.Month, month) }
            layoutDaySelect.setOnClickListener { selectNumbers(UploadSelectDate.Date, date) }

            btnDataUpload.setOnClickListener { submitDataUpload() }
        }
    }

    override fun bindFirstPhotoUri(uri: Uri) {
        binding.ivPhotoItem1.setImageURI(uri)
    }

    override fun bindSecondPhotoUri(uri: Uri) {
        // The license has only one photo.
    }

    override fun takePhoto(photoType: UploadPhotoType) {
        context?.let {
            // Only the front launcher is used, whatever photoType is, since this screen has a
            // single image.
            getPhotoContent.launch(ImageUtils.getTakePhotoUri(it))
        }
    }

    override fun selectPhoto(photoType: UploadPhotoType) {
        selectPhotoContent.launch(Unit)
    }

    override fun selectNumberOk(type: UploadSelectDate, value: Int) {
        when(type) {
            UploadSelectDate.Year -> {
                year = value
                binding.layoutYearSelect.setSelectText(year.toString())
            }
            UploadSelectDate.Month -> {
                month = value
                // Month and day are formatted through the number_d_format resource, while the year
                // is shown as a plain integer.
                binding.layoutMonthSelect.setSelectText(getString(R.string.number_d_format, month))
            }
            UploadSelectDate.Date -> {
                date = value
                binding.layoutDaySelect.setSelectText(getString(R.string.number_d_format, date))
            }
        }
    }

    override fun getRequestedSize(): Int {
        return 900
    }

    override fun checkHaveUploadPhoto(): Boolean {
        // The photo counts as present only once the image view holds a drawable, which
        // bindFirstPhotoUri supplies.
        return binding.ivPhotoItem1.drawable != null
    }

    override fun isNeedCheckDate(): Boolean {
        return true
    }

}
