/*
 * Lets the driver upload the front and back photos of a third-party liability insurance policy and
 * pick a year, month and day. onCreateView must set the lateinit binding before onViewCreated
 * wires the taps. Each photo tile passes its UploadPhotoType to the inherited selectMethod.
 * takePhoto and selectPhoto then pick the front or back launcher by that type, and images come
 * back through bindFirstPhotoUri or bindSecondPhotoUri. Date taps and selectNumberOk share the
 * year, month and date fields with the base class, and upload readiness needs both images.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentUploadLiabilityInsurancePhotoBinding
import tw.com.v8.twtaxidriver.old.viewmodel.UploadPhotoType
import tw.com.v8.twtaxidriver.utils.ImageUtils

class UploadLiabilityInsurancePhotoFragment : UploadBasePhotoFragment() {

    private lateinit var binding: FragmentUploadLiabilityInsurancePhotoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadLiabilityInsurancePhotoBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            topbar.setTitle(R.string.third_party_liability_insurance)
            layoutPhotoItem1.setOnClickListener {
                context?.let { selectMethod(UploadPhotoType.LiabilityInsuranceFront) }
            }
            layoutPhotoItem2.setOnClickListener {
                context?.let { selectMethod(UploadPhotoType.LiabilityInsuranceBack) }
            }

            layoutYearSelect.setOnClickListener { selectNumbers(UploadSelectDate.Year, year) }
            layoutMonthSelect.setOnClickListener { selectNumbers(UploadSelectDate.Month, month) }
            layoutDaySelect.setOnClickListener { selectNumbers(UploadSelectDate.Date, date) }

            btnDataUpload.setOnClickListener { submitDataUpload() }
        }
    }

    override fun bindFirstPhotoUri(uri: Uri) {
        binding.ivPhotoItem1.apply {
            // Clearing first makes the view reload even when the same URI is set again, because
            // ImageView skips reloading an identical URI.
            setImageURI(null)
            setImageURI(uri)
        }
    }

    override fun bindSecondPhotoUri(uri: Uri) {
        binding.ivPhotoItem2.apply {
            // Same clear-then-set reset as the front image, applied to the back view.
            setImageURI(null)
            setImageURI(uri)
        }
    }

    override fun takePhoto(photoType: UploadPhotoType) {
        context?.let {
            // Front and back use separate launchers so their results stay apart, and any other
            // photoType launches nothing.
            if (photoType == UploadPhotoType.LiabilityInsuranceFront) {
                getPhotoContent.launch(ImageUtils.getTakePhotoUri(it))
            } else if (photoType == UploadPhotoType.LiabilityInsuranceBack) {
                getBackPhotoContent.launch(ImageUtils.getTakePhotoUri(it))
            }
        }
    }

    override fun selectPhoto(photoType: UploadPhotoType) {
        // Same front/back split as takePhoto but with the gallery launchers, and nothing is
        // launched when the fragment has no context.
        context?.let {
            if (photoType == UploadPhotoType.LiabilityInsuranceFront) {
                selectPhotoContent.launch(Unit)
            } else if (photoType == UploadPhotoType.LiabilityInsuranceBack) {
                selectBackPhotoContent.launch(Unit)
            }
        }
    }

    override fun selectNumberOk(type: UploadSelectDate, value: Int) {
        when (type) {
            UploadSelectDate.Year -> {
                year = value
                binding.layoutYearSelect.setSelectText(year.toString())
            }
            UploadSelectDate.Month -> {
                month = value
                binding.layoutMonthSelect.setSelectText(
                    getString(
                        R.string.number_d_format,
                        month
                    )
                )
            }
            UploadSelectDate.Date -> {
                date = value
                binding.layoutDaySelect.setSelectText(getString(R.string.number_d_format, date))
            }
        }
    }

    override fun getRequestedSize(): Int {
        // Returns 1200 here, against 900 on the single-photo license screen.
        return 1200
    }

    override fun checkHaveUploadPhoto(): Boolean {
        // Readiness requires both the front and the back image.
        return binding.ivPhotoItem1.drawable != null && binding.ivPhotoItem2.drawable != null
    }

    override fun isNeedCheckDate(): Boolean {
        return true
    }
}
