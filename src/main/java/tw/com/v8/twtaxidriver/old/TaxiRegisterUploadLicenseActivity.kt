package tw.com.v8.twtaxidriver.old

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.canhub.cropper.CropImageContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityTaxiRegisterUploadLicenseBinding
import tw.com.v8.twtaxidriver.databinding.LicenseImageInputBinding
import tw.com.v8.twtaxidriver.enums.TaxiRegisterLicenseType
import tw.com.v8.twtaxidriver.model.MemData
import tw.com.v8.twtaxidriver.model.MemDataResponse
import tw.com.v8.twtaxidriver.model.ModBasic
import tw.com.v8.twtaxidriver.old.tools.OldImageUtils

/**
 * Taxi registration step after the SMS check: the driver's photo, ID card, driver license and
 * business license, each front and back, and whether the driver has a vehicle for the area. New
 * pictures are uploaded one request each; then a driver with a vehicle goes on to the car data,
 * one without to the end of the registration.
 */
class TaxiRegisterUploadLicenseActivity : BaseTaxiRegisterActivity() {

    private val binding by lazy {
        ActivityTaxiRegisterUploadLicenseBinding.inflate(layoutInflater)
    }

    private val memData: MemData? by lazy {
        intent.getParcelableExtra<MemData?>("extra_mem_data")
    }

    /**
     * Null until the driver answers the vehicle question.
     */
    private var hasVehicle: Boolean? = null

    private val holderMap = mutableMapOf<TaxiRegisterLicenseType, TaxiRegisterCarDataActivity.BindingHolder>()

    private val presenter by lazy {
        TaxiRegisterPresenter(object : TaxiRegisterPresenter.View {
            override fun bindImagesSuccess(type: TaxiRegisterLicenseType, uri: Uri, binding: LicenseImageInputBinding) {
                holderMap[type]?.uri = uri
                binding.imageStatus.visibility = View.GONE
            }
        })
    }

    private val cropNewPhoto = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            OldImageUtils.getTypeToAction(cropCode)?.let { (type, _) ->
                bindPicked(type, result.uriContent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        subPageTitle = getString(R.string.taxi_register_sub_title_upload_license)
    }

    private fun initView() {
        binding.topTitle.subTitle.setText(R.string.taxi_register_sub_title_upload_license)
        binding.haveAreaVehicle.text = "${binding.haveAreaVehicle.text}*"

        binding.doHave.setOnClickListener {
            logEventClickName(subPageTitle, getString(R.string.option_have))
            selectHasVehicle(true)
        }
        binding.doNotHave.setOnClickListener {
            logEventClickName(subPageTitle, getString(R.string.option_none))
            selectHasVehicle(false)
        }
        binding.confirm.setOnClickListener {
            logEventClickName(subPageTitle, getString(R.string.next_step))
            confirm()
        }

        LICENSE_TYPES.forEach { type ->
            val item = LicenseImageInputBinding.inflate(layoutInflater, binding.input.licenseTypeRoot, false)
            item.imageTitle.text = getString(type.titleRes)
            item.imageTitle.markRequired()
            if (storedImage(type).isNullOrEmpty()) {
                item.imageStatus.setText(R.string.click_to_upload)
                item.imageStatus.setTextColor(ContextCompat.getColor(this, R.color.orange_auto_league))
            } else {
                item.imageStatus.setText(R.string.upload_completed)
                item.imageStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            item.imageInput.setOnClickListener {
                logEventClickName(subPageTitle, getString(type.titleRes))
                imageClick(type)
            }
            holderMap[type] = TaxiRegisterCarDataActivity.BindingHolder(item)
            binding.input.licenseTypeRoot.addView(item.root)
        }
    }

    private fun selectHasVehicle(has: Boolean) {
        hasVehicle = has
        binding.doHave.isSelected = has
        binding.doNotHave.isSelected = !has
        val on = ContextCompat.getColor(this, R.color.orange_auto_league)
        val off = ContextCompat.getColor(this, R.color.gray_league)
        binding.doHave.setBackgroundColor(if (has) on else off)
        binding.doNotHave.setBackgroundColor(if (has) off else on)
    }

    /**
     * The picture the server already holds for the type, as MemData carries it.
     */
    private fun storedImage(type: TaxiRegisterLicenseType): String? = when (type) {
        TaxiRegisterLicenseType.Avatar -> memData?.avatar
        TaxiRegisterLicenseType.IdCard -> memData?.idCard
        TaxiRegisterLicenseType.IdCardBack -> memData?.idCardBack
        TaxiRegisterLicenseType.DriverLicense -> memData?.driverLicense
        TaxiRegisterLicenseType.DriverLicenseBack -> memData?.driverLicenseBack
        TaxiRegisterLicenseType.BusinessLicense -> memData?.businessLicense
        TaxiRegisterLicenseType.BusinessLicenseBack -> memData?.businessLicenseBack
        else -> null
    }

    private fun imageClick(type: TaxiRegisterLicenseType) {
        val actions = listOf(
            if (type == TaxiRegisterLicenseType.Avatar) OldImageUtils.Action.TakePhoto else OldImageUtils.Action.TakeIdPhoto,
            OldImageUtils.Action.SelectPhoto,
        )
        val dialog = MaterialDialog(this)
        dialog.listItems(items = actions.map { getString(it.title) }) { _, index, _ ->
            OldImageUtils.start(this, actions[index], type)
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val (type, action) = OldImageUtils.getTypeToAction(requestCode) ?: return
        when (action) {
            // The camera wrote the photo into the type's file.
            OldImageUtils.Action.TakePhoto -> if (resultCode == RESULT_OK) {
                bindPicked(type, OldImageUtils.getImageFileUri(this, type.json))
            }
            // An ID camera answers 17 with the photo's uri; the system camera answers OK.
            OldImageUtils.Action.TakeIdPhoto -> {
                val uri = if (resultCode == 17) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        data?.getParcelableExtra("output", Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data?.getParcelableExtra<Parcelable>("output") as? Uri
                    }
                } else if (resultCode == RESULT_OK) {
                    OldImageUtils.getImageFileUri(this, type.json)
                } else null
                uri?.let { bindPicked(type, it) }
            }
            // A picked image is cropped into the type's file first.
            OldImageUtils.Action.SelectPhoto -> if (resultCode == RESULT_OK) {
                data?.data?.let { source ->
                    val outputUri = OldImageUtils.getImageFileUri(this, type.json)
                    val code = OldImageUtils.getRequestCode(type, OldImageUtils.Action.CropPhoto)
                    cropNewPhoto.launch(getCropOption(source, outputUri, code))
                }
            }
            OldImageUtils.Action.CropPhoto -> {}
        }
    }

    private fun bindPicked(type: TaxiRegisterLicenseType, uri: Uri?) {
        holderMap[type]?.binding?.let { presenter.bindImage(this, type, it) }
        holderMap[type]?.uri = uri
    }

    /**
     * The vehicle answer first, then every type needs a stored or a newly picked picture; the
     * first gap is shown and stops here.
     */
    private fun confirm() {
        if (hasVehicle == null) {
            showMessage(getString(R.string.no_input_format, getString(R.string.have_area_vehicle)))
            return
        }
        val missing = holderMap.entries.firstOrNull { (type, holder) ->
            holder.uri == null && storedImage(type).isNullOrEmpty()
        }
        if (missing != null) {
            showMessage(getString(R.string.no_image_format, getString(missing.key.titleRes)))
            return
        }
        if (holderMap.values.all { it.uri == null }) {
            goNextStep()
            return
        }
        progressDialog?.setMessage(getString(R.string.msg_upload))
        progressDialog?.show()
        uploadImages()
    }

    private fun makeModBasic(type: TaxiRegisterLicenseType): ModBasic {
        val caseId = memData?.caseId?.let { if (it.isEmpty()) null else it }
        val img = holderMap[type]?.uri?.let {
            OldImageUtils.toPngBase64(OldImageUtils.getBitmap(this, it))
        }
        return ModBasic(
            Id = memData?.id,
            CaseId = caseId,
            Auth = memData?.aspxAuth,
            img = img,
            licenseType = type.json
        )
    }

    private fun uploadImages() {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val responses = holderMap.keys.toList()
                .map { makeModBasic(it) }
                .filter { it.img != null }
                .map { api.uploadImage(it) }
            lifecycleScope.launch { handleUploadImages(responses) }
        }
    }

    internal fun handleUploadImages(responses: List<Response<MemDataResponse>>) {
        checkProgressDialogToDismiss()
        if (responses.all { it.isSuccessful }) {
            val results = responses.map { it.body() }
            if (results.all { it?.ok == true }) {
                goNextStep()
            } else {
                showMessage(results.mapNotNull { it?.msg }.firstOrNull() ?: "")
            }
        } else {
            showMessage(responses.first { !it.isSuccessful }.message())
        }
    }

    private fun goNextStep() {
        if (hasVehicle == true) {
            val intent = Intent(this, TaxiRegisterCarDataActivity::class.java)
            intent.putExtra("extra_mem_data", memData)
            startActivity(intent)
        } else {
            startActivity(Intent(this, TaxiRegisterDoneActivity::class.java))
        }
        // Back from the next step does not return here.
        finish()
    }

    companion object {
        private val LICENSE_TYPES = listOf(
            TaxiRegisterLicenseType.Avatar,
            TaxiRegisterLicenseType.IdCard,
            TaxiRegisterLicenseType.IdCardBack,
            TaxiRegisterLicenseType.DriverLicense,
            TaxiRegisterLicenseType.DriverLicenseBack,
            TaxiRegisterLicenseType.BusinessLicense,
            TaxiRegisterLicenseType.BusinessLicenseBack,
        )
    }
}
