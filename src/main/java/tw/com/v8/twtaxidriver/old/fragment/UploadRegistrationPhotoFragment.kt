/*
 * Shows the two-photo upload screen for the front and back of the practice registration
 * certificate by filling in the hooks of UploadBasePhotoFragment. Tapping either photo area calls
 * selectMethod with that side's type. takePhoto and selectPhoto then send the type to the matching
 * front or back launcher, bindFirstPhotoUri and bindSecondPhotoUri show the results, and the
 * upload button calls submitDataUpload. binding is lateinit and only set in onCreateView, so every
 * override that reads it must run after the view exists.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.slf4j.LoggerFactory
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentUploadTaxiRegistrationPhotoBinding
import tw.com.v8.twtaxidriver.old.viewmodel.UploadPhotoType
import tw.com.v8.twtaxidriver.utils.ImageUtils

class UploadRegistrationPhotoFragment : UploadBasePhotoFragment() {

    private lateinit var binding: FragmentUploadTaxiRegistrationPhotoBinding

    /**
     * The base class reads this value through getRequestedSize.
     */
    override fun getRequestedSize(): Int = 900

    private val Log = LoggerFactory.getLogger(UploadRegistrationPhotoFragment::class.java)

    override fun bindFirstPhotoUri(uri: Uri) {
        binding.ivPhotoItem1.setImageURI(uri)
    }

    override fun bindSecondPhotoUri(uri: Uri) {
        binding.ivPhotoItem2.setImageURI(uri)
    }

    /**
     * Returns without launching when the fragment has no context. Each side gets a fresh target
     * uri and its own launcher, so front and back results arrive in separate callbacks. Types
     * other than the two certificate sides do nothing.
     */
    override fun takePhoto(photoType: UploadPhotoType) {
        val context = this.context ?: return
        if (photoType == UploadPhotoType.PracticeCertificateFront) {
            val path = ImageUtils.getTakePhotoUri(context)
            getPhotoContent.launch(path)
        } else if (photoType == UploadPhotoType.PracticeCertificateBack) {
            val path = ImageUtils.getTakePhotoUri(context)
            getBackPhotoContent.launch(path)
        }
    }

    /**
     * Same routing as takePhoto, but picking needs no target uri, so the launchers get Unit.
     */
    override fun selectPhoto(photoType: UploadPhotoType) {
        if (photoType == UploadPhotoType.PracticeCertificateFront) {
            selectPhotoContent.launch(Unit)
        } else if (photoType == UploadPhotoType.PracticeCertificateBack) {
            selectBackPhotoContent.launch(Unit)
        }
    }

    /**
     * True only when both sides have been shown. For example, with just the front bound,
     * ivPhotoItem2 has no drawable and this returns false.
     */
    override fun checkHaveUploadPhoto(): Boolean =
        binding.ivPhotoItem1.drawable != null && binding.ivPhotoItem2.drawable != null

    /**
     * This screen asks for no date, which is why selectNumberOk below is left empty.
     */
    override fun isNeedCheckDate(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadTaxiRegistrationPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topbar.setTitle(R.string.taxi_practice_registration_certificate)
        // The context check skips the click if the fragment is already detached.
        binding.layoutPhotoItem1.setOnClickListener {
            context?.let {
                selectMethod(UploadPhotoType.PracticeCertificateFront)
            }
        }
        binding.layoutPhotoItem2.setOnClickListener {
            context?.let {
                selectMethod(UploadPhotoType.PracticeCertificateBack)
            }
        }
        binding.btnDataUpload.setOnClickListener {
            submitDataUpload()
        }
    }

    override fun selectNumberOk(type: UploadSelectDate, number: Int) {
        // not used
    }
}
