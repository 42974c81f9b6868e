/*
 * Collects a taxi driver's vehicle details (make, car type, vehicle type, make year and month) and
 * the front and back vehicle license photos, pre-filling from a MemData extra when one is passed.
 * Make and type codes are picked from a cached car list and kept in uiData. Each photo's Uri is
 * kept in holderMap once it is taken or cropped. The confirm button runs confirm(), a recursive
 * chain of Input steps that validates each field in order, then sends a ModVeh request. After a
 * successful reply it uploads any new photos and then opens TaxiRegisterDoneActivity. Activity
 * results and crop results are routed back to a license type by decoding request codes through
 * OldImageUtils.
 */
package tw.com.v8.twtaxidriver.old

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.canhub.cropper.CropImageContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityTaxiRegisterCarDataBinding
import tw.com.v8.twtaxidriver.databinding.LicenseImageInputBinding
import tw.com.v8.twtaxidriver.enums.TaxiRegisterLicenseType
import tw.com.v8.twtaxidriver.model.CarType
import tw.com.v8.twtaxidriver.model.Mak
import tw.com.v8.twtaxidriver.model.MemData
import tw.com.v8.twtaxidriver.model.MemDataResponse
import tw.com.v8.twtaxidriver.model.ModBasic
import tw.com.v8.twtaxidriver.model.ModVeh
import tw.com.v8.twtaxidriver.model.RegisterBaseModResponse
import tw.com.v8.twtaxidriver.old.tools.OldImageUtils
import java.util.Calendar

class TaxiRegisterCarDataActivity : BaseTaxiRegisterActivity() {

    private val Log: org.slf4j.Logger = LoggerFactory.getLogger(this.javaClass)

    private val binding by lazy {
        ActivityTaxiRegisterCarDataBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the "extra_mem_data" intent extra; it is null when the screen is opened
     * without existing member data, and then nothing is pre-filled.
     */
    private val memData: MemData? by lazy {
        intent.getParcelableExtra<MemData?>("extra_mem_data")
    }

    /**
     * Filled by the prefetch in onCreate or by carList(); selectCarType reads it directly and does
     * nothing if it is still null.
     */
    var carListCache: List<Mak>? = null

    /**
     * Holds the chosen make code and car type code; makeModVeh copies it and adds the remaining
     * fields from the inputs and memData.
     */
    private val uiData = ModVeh()

    /**
     * One holder per license type shown on screen, filled in initView; a holder's uri stays null
     * until a photo is taken or cropped for that type.
     */
    private val holderMap = mutableMapOf<TaxiRegisterLicenseType, BindingHolder>()

    private val presenter by lazy {
        createPresenter()
    }

    /**
     * Crop results come back here instead of through onActivityResult; cropCode is decoded back to
     * the license type, so the preview is bound and the cropped Uri is stored for upload.
     */
    private val cropNewPhoto = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val info = OldImageUtils.getTypeToAction(cropCode)
            if (info != null) {
                val (type, action) = info
                val uri = result.uriContent
                holderMap[type]?.binding?.let { binding ->
                    presenter.bindImage(this, type, binding)
                }
                holderMap[type]?.uri = uri
            }
        }
    }

    private fun goNextStep() {
        startActivity(Intent(this, TaxiRegisterDoneActivity::class.java))
    }

    /**
     * Request codes encode both a license type and an action; codes that OldImageUtils does not
     * recognise give null and are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = OldImageUtils.getTypeToAction(requestCode)
        if (result != null) {
            val (type, action) = result
            when (action) {
                OldImageUtils.Action.CropPhoto -> {
                }
                OldImageUtils.Action.TakePhoto -> {
                }
                OldImageUtils.Action.TakeIdPhoto -> {
                    // This branch acts only when the result code equals 17; any other result code,
                    // including cancel, leaves the holder unchanged.
                    if (resultCode == 17) {
                        // From API 33 the typed getParcelableExtra is used; older versions use the
                        // deprecated form with a safe cast, so an extra that is not a Uri gives
                        // null and is ignored.
                        val uri = if (Build.VERSION.SDK_INT >= 33) {
                            data?.getParcelableExtra("output", Uri::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data?.getParcelableExtra<Parcelable>("output") as? Uri
                        }
                        if (uri != null) {
                            holderMap[type]?.binding?.let { binding ->
                                presenter.bindImage(this, type, binding)
                            }
                            holderMap[type]?.uri = uri
                        }
                    }
                }
                // A picked gallery image is not stored directly. It is sent to the cropper with an
                // output file named after the type's json key and a CropPhoto request code, so
                // cropNewPhoto can map the result back to the same type.
                OldImageUtils.Action.SelectPhoto -> {
                    if (resultCode == RESULT_OK) {
                        val sourceUri = data?.data
                        if (sourceUri != null) {
                            val outputUri = OldImageUtils.getImageFileUri(this, type.json)
                            val code = OldImageUtils.getRequestCode(type, OldImageUtils.Action.CropPhoto)
                            cropNewPhoto.launch(getCropOption(sourceUri, outputUri, code))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        val title = getString(R.string.taxi_register_sub_title_car)
        subPageTitle = title

        // Pre-fills the inputs only when member data was passed in.
        memData?.let { bindView(it) }

        // Prefetches the car list on the IO dispatcher so the make dialog usually opens from
        // cache; failures go to coroutineExceptionHandler and leave the cache null.
        lifecycleScope.launchWhenCreated {
            lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                val api = api.carData()
                val body = api.body()
                carListCache = body?.result
            }
        }
    }

    /**
     * Restores make and type by matching the stored codes against the car list. singleOrNull
     * leaves a field unset when there is no match or more than one match. The type is set after
     * the make because onSelectMak clears the type.
     */
    private fun bindView(data: MemData) {
        val binding = binding.input
        lifecycleScope.launchWhenCreated {
            val list = carList()
            list.singleOrNull { it.code == data.makId }?.let { mak ->
                onSelectMak(mak)
                mak.contents?.singleOrNull { it.code == data.typId }?.let { type ->
                    onSelectCarType(type)
                }
            }
        }
        binding.vehTypeInput.setText(data.vehType)
        val makeYear = data.makeYear
        // makeYear is expected as six characters, year then month: "201905" fills year "2019" and
        // month "05". Any other length leaves both inputs empty.
        if (makeYear != null && makeYear.length == 6) {
            binding.makeYearInput.setText(makeYear.substring(0, 4))
            binding.makeMonthInput.setText(makeYear.substring(4))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        val title = getString(R.string.taxi_register_sub_title_car)
        binding.topTitle.subTitle.setText(title)

        // Next step starts the validation chain at CarDataMak.
        binding.confirm.setOnClickListener {
            val itemName = arrayOf(subPageTitle, getString(R.string.next_step))
            logEventClickName(itemName)
            confirm()
        }

        // Skip jumps straight to NextStep, so nothing is validated or sent to the server.
        binding.skip.setOnClickListener {
            val itemName = arrayOf(subPageTitle, getString(R.string.skip))
            logEventClickName(itemName)
            confirm(Input.NextStep)
        }

        binding.input.makContainer.setOnClickListener {
            val itemName = arrayOf(subPageTitle, getString(R.string.mak))
            logEventClickName(itemName)
            selectMak()
        }
        binding.input.makTitle.markRequired()
        binding.input.carTypeContainer.setOnClickListener {
            val itemName = arrayOf(subPageTitle, getString(R.string.typ))
            logEventClickName(itemName)
            selectCarType()
        }

        binding.input.carTypeTitle.markRequired()
        binding.input.makeYearInputTitle.markRequired()
        binding.input.makeMonthInputTitle.markRequired()

        // Only the front and back vehicle license get image inputs; each one is inflated
        // unattached and added to licenseTypeRoot further down.
        val types = listOf(
                TaxiRegisterLicenseType.CarLicense,
                TaxiRegisterLicenseType.CarLicenseBack,
        )
        types.map {
            val pair = it to LicenseImageInputBinding.inflate(
                    layoutInflater,
                    binding.input.licenseTypeRoot,
                    false
            )
            pair
        }.map { (type, binding) ->

            binding.imageTitle.setText(getString(type.titleRes))
            binding.imageTitle.markRequired()
            // The status label shows "upload completed" when member data already has a non-empty
            // string for that license, and otherwise prompts the user to upload.
            if (type == TaxiRegisterLicenseType.CarLicense && memData?.carLicense?.isNotEmpty() == true) {
                binding.imageStatus.setText(getString(R.string.upload_completed))
                binding.imageStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else if (type == TaxiRegisterLicenseType.CarLicenseBack) {
                if (memData?.carLicenseBack?.isNotEmpty() == true) {
                    binding.imageStatus.setText(getString(R.string.upload_completed))
                    binding.imageStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                } else {
                    binding.imageStatus.setText(getString(R.string.click_to_upload))
                    binding.imageStatus.setTextColor(ContextCompat.getColor(this, R.color.orange_auto_league))
                }
            } else {
                binding.imageStatus.setText(getString(R.string.click_to_upload))
                binding.imageStatus.setTextColor(ContextCompat.getColor(this, R.color.orange_auto_league))
            }
            binding.imageInput.setOnClickListener {
                val itemName = arrayOf(subPageTitle, getString(type.titleRes))
                logEventClickName(itemName)
                imageClick(type)
            }
            Pair(type, binding)
        }.forEach { (type, binding) ->
            holderMap[type] = BindingHolder(binding)
            // Inside run, this is the inflated row root; the activity binding needs the qualified
            // reference because the lambda parameter binding shadows it.
            binding.root.run { this@TaxiRegisterCarDataActivity.binding.input.licenseTypeRoot.addView(this) }
        }

        binding.input.makeYearContainer.setOnClickListener {
            val itemName = arrayOf(subPageTitle, getString(R.string.make_year))
            logEventClickName(itemName)
            selectNumbers(it)
        }

        binding.input.makeMonthContainer.setOnClickListener {
            val itemName = arrayOf(subPageTitle, getString(R.string.make_month))
            logEventClickName(itemName)
            selectNumbers(it)
        }
    }

    /**
     * Builds a NumberPicker dialog for either the month or the year container, chosen by view id.
     * For any other id the dialog has no title and confirming writes nothing.
     */
    private fun selectNumbers(view: View) {
        val builder = AlertDialog.Builder(
                this, android.R.style.Theme_DeviceDefault_Dialog
        )
        val picker = NumberPicker(this)
        builder.setView(picker)
        val titleResId = when (view.id) {
            R.id.make_month_container -> {
                picker.apply {
                    maxValue = 12
                    minValue = 1
                }
                R.string.make_month
            }
            R.id.make_year_container -> {
                picker.apply {
                    // If the current year is Y, the year range is Y-15 to Y, and the picker starts
                    // at Y.
                    val current = Calendar.getInstance().get(Calendar.YEAR)
                    maxValue = current
                    minValue = current - 15
                    value = current
                }
                R.string.make_year
            }
            else -> null
        }
        if (titleResId != null) {
            builder.setTitle(getString(titleResId))
        }
        builder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
            when (view.id) {
                R.id.make_month_container -> {
                    // The month is written without padding, for example "3"; getInputMakeYear pads
                    // it when the request is built.
                    val spannable = SpannableStringBuilder(picker.value.toString())
                    binding.input.makeMonthInput.setText(spannable)
                }
                R.id.make_year_container -> {
                    val spannable = SpannableStringBuilder(picker.value.toString())
                    binding.input.makeYearInput.setText(spannable)
                }
            }
        }
        builder.show()
    }


    /**
     * Runs on the main scope after every upload has returned. It moves on only when every response
     * succeeded at HTTP level and every body has ok true. An empty list passes both checks and
     * goes straight to the next step.
     */
    internal fun handleUploadImages(
        responses: List<Response<MemDataResponse>>
    ) {
        checkProgressDialogToDismiss()
        if (responses.all { it.isSuccessful }) {
            val results = responses.map { it.body() }
            if (results.all { it?.ok == true }) {
                confirm(Input.NextStep)
            } else {
                // Shows the first server message found in the failed bodies, or an empty message
                // if none of them has one.
                val failMsg = results.mapNotNull { it?.msg }.firstOrNull()
                showMessage(failMsg ?: "")
            }
        } else {
            val httpError = responses.first { !it.isSuccessful }
            showMessage(httpError.message())
        }
    }

    /**
     * Avatar would offer the plain camera; the two types built on this screen get TakeIdPhoto and
     * gallery selection.
     */
    private fun imageClick(type: TaxiRegisterLicenseType) {
        actionPicker(type, if (type == TaxiRegisterLicenseType.Avatar) {
            listOf(
                    OldImageUtils.Action.TakePhoto,
                    OldImageUtils.Action.SelectPhoto,
            )
        } else {
            listOf(
                    OldImageUtils.Action.TakeIdPhoto,
                    OldImageUtils.Action.SelectPhoto,
            )
        })
    }

    private fun actionPicker(type: TaxiRegisterLicenseType, actions: List<OldImageUtils.Action>) {
        val dialog = MaterialDialog(this)
        val items = actions.map { getString(it.title) }
        // The tapped index maps back into actions, which has the same order as the displayed
        // titles.
        dialog.listItems(items = items) { _, index, text ->
            val action = actions[index]
            startImageAction(action, type)

        }
        dialog.show()
    }

    internal fun startImageAction(action: OldImageUtils.Action, type: TaxiRegisterLicenseType) {
        OldImageUtils.start(this, action, type)

    }

    /**
     * Each step either shows a "missing input" message and stops, or calls confirm with the next
     * step. The order is make, car type, make year, make month, license images, then ApiRequest.
     * The CarDataVehType branch, when reached, continues to make year.
     */
    private fun confirm(item: Input = Input.CarDataMak) {
        when (item) {
            Input.CarDataMak -> {
                if (uiData.mak.isNullOrEmpty()) {
                    showMessage(getString(R.string.no_input_format, binding.input.makTitle.text))
                } else {
                    confirm(Input.CarDataTyp)
                }
            }
            Input.CarDataTyp -> {
                if (uiData.carType.isNullOrEmpty()) {
                    showMessage(getString(R.string.no_input_format, binding.input.carTypeTitle.text))
                } else {
                    confirm(Input.CarDataMakeYear)
                }
            }
            Input.CarDataVehType -> {
                if (binding.input.vehTypeInput.toStringTrim().isEmpty()) {
                    showMessage(
                            getString(R.string.no_input_format,
                                    binding.input.vehTypeInput.hint
                            )
                    )
                } else {
                    confirm(Input.CarDataMakeYear)
                }
            }
            Input.CarDataMakeYear -> {
                if (binding.input.makeYearInput.text.isEmpty()) {
                    showMessage(
                            getString(R.string.no_input_format,
                                    binding.input.makeYearInputTitle.text
                            )
                    )
                } else {
                    confirm(Input.CarDataMakeMonth)
                }
            }
            Input.CarDataMakeMonth -> {
                if (binding.input.makeMonthInput.text.isEmpty()) {
                    showMessage(
                            getString(R.string.no_input_format,
                                    binding.input.makeMonthInputTitle.text
                            )
                    )
                } else {
                    confirm(Input.CarLicImage)
                }
            }
            Input.CarLicImage -> {
                // The image check is skipped when isLicenseProvided is true. Otherwise the first
                // holder without a Uri blocks the request, and a message names its license title.
                if (!isLicenseProvided()) {
                    val flag = holderMap.toList().firstOrNull { (_, binding) ->
                        binding.uri == null
                    }
                    if (flag != null) {
                        showMessage(getString(
                                R.string.no_image_format,
                                getString(flag.first.titleRes)
                        ))
                        return
                    }
                }
                confirm(Input.ApiRequest)
            }
            Input.ApiRequest -> {
                // The progress dialog stays up until apiRequest dismisses it after the response,
                // and it is shown again if images are uploaded next.
                progressDialog?.setMessage(getString(R.string.msg_upload))
                progressDialog?.show()
                apiRequest()
            }
            Input.NextStep -> goNextStep()
            else -> {}
        }
    }

    /**
     * caseId is sent as null when it is empty. The vehicle type is trimmed, and the make year
     * comes from getInputMakeYear.
     */
    private fun makeModVeh(): ModVeh {
        val id = memData?.id
        val caseId = memData?.caseId?.let {
            if (it.isEmpty()) null else it
        }
        val aspxAuth = memData?.aspxAuth
        val vehType = binding.input.vehTypeInput.toStringTrim()
        val car = uiData.copy(
                _id = id,
                _caseId = caseId,
                _aspxAuth = aspxAuth,
                _vehType = vehType,
                _makeYear = getInputMakeYear()
        )
        return car
    }

    /**
     * The result is year then two-digit month: year "2019", month "3" gives "00"+"3" = "003",
     * substring(1) gives "03", result "201903". A month of "12" gives "0012".substring(2) = "12".
     * An empty month leaves the year alone.
     */
    private fun getInputMakeYear(): String {
        val year = binding.input.makeYearInput.text
        val month = binding.input.makeMonthInput.text
        // Pad the month to two digits
        val fixMonth = if (month.isNotEmpty()) {
            ("00" + month).substring(month.length)
        } else month
        return "$year$fixMonth"
    }

    /**
     * The image is read from the holder's Uri and encoded as PNG base64. img is null when the type
     * has no Uri, and uploadImages drops such requests.
     */
    private fun makeModBasic(type: TaxiRegisterLicenseType): ModBasic {
        val id = memData?.id
        val caseId = memData?.caseId?.let {
            if (it.isEmpty()) null else it
        }
        val aspxAuth = memData?.aspxAuth
        val carLicense = holderMap[type]?.uri?.let {
            OldImageUtils.toPngBase64(OldImageUtils.getBitmap(this, it))
        }
        val basic = ModBasic(
                Id = id,
                CaseId = caseId,
                Auth = aspxAuth,
                img = carLicense,
                licenseType = type.json
        )
        return basic
    }

    /**
     * Only an exact empty string counts as missing; a null license field counts as provided, so
     * missing member data also skips the image check.
     */
    private fun isLicenseProvided(): Boolean {
        return listOf(
                memData?.carLicense,
                memData?.carLicenseBack,
        ).contains("").not()
    }

    /**
     * True only when both businessLicense and businessLicenseBack in memData are neither null nor
     * blank.
     */
    private fun isImageProvided(): Boolean {
        return listOf(
                memData?.businessLicense,
                memData?.businessLicense,
                memData?.businessLicenseBack,
                memData?.businessLicenseBack,
        ).any { it.isNullOrBlank() }.not()
    }

    private fun apiRequest() {
        // The request is built before switching to IO because makeModVeh reads the input views.
        val request = makeModVeh()
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = api.modVeh(request)
            checkProgressDialogToDismiss()
            // The response is handed back to lifecycleScope's default dispatcher, which is the
            // main thread, because handleModVeh updates dialogs and views.
            lifecycleScope.launch { handleModVeh(response) }
        }
    }

    /**
     * Builds one request per holder that has a Uri; bitmap decoding and base64 encoding run on IO.
     * Uploads are sent one after another, and all responses go to handleUploadImages together.
     */
    private fun uploadImages() {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val requests = holderMap.keys.toList().map {
                makeModBasic(it)
            }.filter { it.img != null }
            val responses = requests.map {
                api.uploadImage(it)
            }
            lifecycleScope.launch { handleUploadImages(responses) }
        }
    }

    /**
     * A non-empty cache is returned without a network call. A null body is cached as an empty
     * list, which does not count as cached, so the next call fetches again.
     */
    private suspend fun carList(): List<Mak> = withContext(Dispatchers.IO) {
        if (!carListCache.isNullOrEmpty()) {
            return@withContext carListCache!!
        }
        val api = api.carData()
        val result = api.body()?.result ?: emptyList<Mak>()
        carListCache = result
        result
    }

    private fun selectMak() {
        lifecycleScope.launchWhenResumed {
            val list = carList()
            val dialog = MaterialDialog(this@TaxiRegisterCarDataActivity)
            dialog.listItems(items = list.map { it.name }) { _, index, text ->
                val mak = list.single { it.name == text }
                onSelectMak(mak)
            }
            dialog.show()
        }
    }

    /**
     * With no argument, the make is looked up in carListCache by the stored make code, and the
     * dialog is then opened for that make. If no make is chosen yet, a message is shown instead.
     */
    private fun selectCarType(mak: Mak? = null) {
        if (mak == null) {
            if (uiData.mak.isNullOrEmpty()) {
                showMessage(getString(R.string.no_input_format, binding.input.makTitle.text))
            } else {
                // Returns silently while the cache is still null; single throws when the stored
                // code matches no cached make or more than one.
                val mak = carListCache?.single { it.code == uiData.mak } ?: return
                selectCarType(mak)
            }
        } else {
            lifecycleScope.launchWhenResumed {
                // A make with no contents gives an empty dialog.
                val list = mak.contents ?: emptyList()
                val dialog = MaterialDialog(this@TaxiRegisterCarDataActivity)
                dialog.listItems(items = list.map { it.name }) { _, index, text ->
                    val type = list.single { it.name == text }
                    onSelectCarType(type)
                }
                dialog.show()
            }
        }
    }

    /**
     * Reselecting the same make keeps the chosen car type. A different make clears the type,
     * because types come from the make's contents.
     */
    internal fun onSelectMak(mak: Mak) {
        if (uiData.mak != mak.code) {
            binding.input.makInput.setText(mak.name)
            uiData.run {
                this.mak = mak.code
            }
            onSelectCarType(null)
        }
    }

    /**
     * Passing null clears both the shown name and the stored type code, so the type check in
     * confirm fails until a new type is picked.
     */
    internal fun onSelectCarType(type: CarType?) {
        binding.input.carTypeInput.setText(type?.name ?: "")
        uiData.run {
            carType = type?.code
        }
    }

    private fun createPresenter(): TaxiRegisterPresenter {
        // When the presenter finishes binding a preview, the Uri is stored and the "click to
        // upload" status label is hidden.
        val view = object : TaxiRegisterPresenter.View {
            override fun bindImagesSuccess(type: TaxiRegisterLicenseType, uri: Uri, binding: LicenseImageInputBinding) {
                holderMap[type]?.uri = uri
                binding.imageStatus.visibility = View.GONE
            }
        }
        val presenter = TaxiRegisterPresenter(view)
        return presenter

    }

    /**
     * After a successful save, the flow goes straight to the next step only when memData already
     * has both business license images and no new photo was taken. Otherwise images are uploaded,
     * and the early return keeps the progress dialog open for handleUploadImages to dismiss.
     */
    internal fun handleModVeh(response: Response<RegisterBaseModResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.ok == true) {
                if (isImageProvided() && imageUriAllNull()) {
                    confirm(Input.NextStep)
                } else {
                    progressDialog?.setMessage(getString(R.string.msg_upload))
                    progressDialog?.show()
                    uploadImages()
                    return
                }
            } else {
                val msg = body?.msg ?: ""
                showMessage(msg)
            }
        } else {
            showMessage(response.message())
        }
        checkProgressDialogToDismiss()
    }


    private sealed class Input {
        object CarDataMak : Input()                     // 廠牌
        object CarDataTyp : Input()                     // 型號
        object CarDataVehType : Input()                 // 車種
        object CarDataMakeYear : Input()                // 出廠年份
        object CarDataMakeMonth : Input()               // 出廠月份
        object CarLicImage: Input()                     // 行照
        object ApiRequest: Input()                      // API Request
        object NextStep: Input()                        // 下一步
    }

    /**
     * Pairs an inflated image row with the Uri of the photo chosen for it; uri stays null until a
     * photo is bound.
     */
    class BindingHolder(
            val binding: LicenseImageInputBinding,
            var uri: Uri? = null
    )
    /**
     * Also true when holderMap is empty.
     */
    private fun imageUriAllNull(): Boolean {
        return holderMap.values.all { it.uri == null }
    }

}
