/*
 * Drives one driver-registration step that edits personal data. MemData arrives in the intent, and
 * its text fields are shown partly masked. City/district, area and team-type pickers write into a
 * shared ModBasic, uiData. On confirm, the inputs are checked in a fixed chain and makeModBasic
 * merges typed text, stored values and uiData into a modBasic call. A successful reply updates
 * caseId and authStatus, refetches the member record, and opens either the license-upload step or
 * the SMS step.
 */
package tw.com.v8.twtaxidriver.old

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityTaxiRegisterPersonalDataBinding
import tw.com.v8.twtaxidriver.enums.TeamType
import tw.com.v8.twtaxidriver.model.City
import tw.com.v8.twtaxidriver.model.Dist
import tw.com.v8.twtaxidriver.model.MemData
import tw.com.v8.twtaxidriver.model.MemDataResponse
import tw.com.v8.twtaxidriver.model.ModBasic

class TaxiRegisterPersonalDataActivity : BaseTaxiRegisterActivity() {
    private val Log = LoggerFactory.getLogger(TaxiRegisterPersonalDataActivity::class.java)
    private val binding by lazy { ActivityTaxiRegisterPersonalDataBinding.inflate(layoutInflater) }
    /**
     * Read lazily from the "extra_mem_data" extra. When it is absent, bindView is skipped and
     * makeModBasic has no stored values to fall back on.
     */
    private val memData by lazy { intent.getParcelableExtra<MemData>("extra_mem_data") }
    /**
     * Only the picker callbacks write here (opType, city, dist, area). makeModBasic copies it, so
     * whatever was picked before confirm is what gets sent.
     */
    private val uiData = ModBasic()
    /**
     * Order matters because selectType maps the tapped dialog index straight back into this list.
     */
    private val teamTypes = listOf(TeamType.Taxi, TeamType.T55899, TeamType.Sp)

    /**
     * Filled by every cityList() call, whether the list came from preferences or from the API.
     */
    private var cityListCache: List<City>? = null
    
    /**
     * An authStatus of exactly "1" leads to the license upload. Any other value, including null
     * data or a null status, leads to the SMS step, and the same record is forwarded under the
     * same extra key.
     */
    fun goNextStep(data: MemData?) {
        if (data?.authStatus == "1") {
            val intent = Intent(this, TaxiRegisterUploadLicenseActivity::class.java)
            intent.putExtra("extra_mem_data", data)
            startActivity(intent)
        } else {
            val intent = Intent(this, TaxiRegisterSmsActivity::class.java)
            intent.putExtra("extra_mem_data", data)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // The click listeners read subPageTitle only when tapped, so setting it after initView
        // still gives them the title.
        subPageTitle = getString(R.string.taxi_register_sub_title_personal_data)

        // Prefilling happens only when the intent carried a MemData.
        memData?.let { bindView(it) }
    }

    private fun initView() {
        with(binding) {
            topTitle.subTitle.setText(R.string.taxi_register_sub_title_personal_data)

            confirm.setOnClickListener {
                logEventClickName(subPageTitle, getString(R.string.next_step))
                confirm()
            }

            with(input) {
                val mustFill = listOf<TextInputLayout>(nameContainer, licenseNoContainer)
                mustFill.forEach { it.markRequired() }

                val otherMustFill = listOf<AppCompatTextView>(areaCntyTitle, typeTitle)
                otherMustFill.forEach { it.markRequired() }

                cityDistContainer.setOnClickListener {
                    logEventClickName(subPageTitle, getString(R.string.address2))
                    selectCity(Select.Address)
                }

                areaCntyContainer.setOnClickListener {
                    logEventClickName(subPageTitle, getString(R.string.area_cnty))
                    selectCity(Select.AreaCnty)
                }

                typeContainer.setOnClickListener {
                    logEventClickName(subPageTitle, getString(R.string.op_type))
                    selectType()
                }

                val focusEditText = listOf(
                    nameInput, addressInput, homePhoneInput, licenseNoInput
                )

                // Clear a masked field as soon as it gains focus
                focusEditText.forEach {
                    // A field left untouched keeps its asterisks and is resolved to the stored
                    // value in makeModBasic. Once focused, it is emptied and the user must retype
                    // the whole value.
                    it.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            if (view is TextInputEditText) {
                                view.text?.clear()
                            }
                        }
                    }
                }
            }
        }

    }

    private fun makeModBasic(): ModBasic {
        val id = memData?.id

        val phone = memData?.phone

        // Uses plain let, so a null caseId stays null and an empty one becomes null. The request
        // therefore never carries an empty caseId.
        val caseId = memData?.caseId.let { if (it.isNullOrEmpty()) null else it }

        val aspxAuth = memData?.aspxAuth

        // Masked input means the value was not edited, so the stored one is sent
        var name: String? = binding.input.nameInput.toStringTrim()
        // Any '*' anywhere in the trimmed text counts as "unchanged", and the stored value is used
        // instead. For example, the name shown as "王小*" and submitted untouched sends the stored
        // "王小明".
        if (name?.contains("*") == true) name = null
        name ?: run { name = memData?.name }

        var domilTel: String? = binding.input.homePhoneInput.toStringTrim()
        if (domilTel?.contains("*") == true) domilTel = null
        domilTel ?: run { domilTel = memData?.domilTel }

        var address: String? = binding.input.addressInput.toStringTrim()
        if (address?.contains("*") == true) address = null
        address ?: run { address = memData?.address }

        var licregNo: String? = binding.input.licenseNoInput.toStringTrim()
        if (licregNo?.contains("*") == true) licregNo = null
        licregNo ?: run { licregNo = memData?.licregNo }

        val introduce = binding.input.introduceInput.toStringTrim()

        // copy keeps uiData's picker fields and overrides only the identity and text fields listed
        // here.
        return uiData.copy(
            name = name,
            phone = phone,
            address = address,
            licregNo = licregNo,
            id = id,
            domilTel = domilTel,
            introduce = introduce,
            caseId = caseId,
            aspxAuth = aspxAuth
        )
    }

    private fun apiRequest() {
        val modBasic = makeModBasic()
        // The network call runs on IO under coroutineExceptionHandler. The result is handed back
        // to lifecycleScope's main dispatcher because handleModBasic touches views.
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            checkProgressDialogToDismiss()
            val response = api.modBasic(modBasic)

            lifecycleScope.launch { handleModBasic(response) }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindView(data: MemData) {
        with(binding.input) {
            with(data) {
                // A name longer than one character loses its last character to a star, e.g. "王小明"
                // becomes "王小*".
                if ((data.name?.length ?: 0) > 1) {
                    nameInput.setText(name?.dropLast(1).toString() + "*")
                } else {
                    nameInput.setText(data.name)
                }
                val len = data.address?.length ?: 0
                // Keeps the first three characters and stars the rest. For example, a
                // six-character address keeps three characters and gets three stars.
                if (len >= 4) {
                    addressInput.setText(address?.dropLast(len-3).toString() + "*".repeat(len-3))
                } else {
                    addressInput.setText(data.address)
                }

                if ((data.domilTel?.length ?: 0) >= 4) {
                    // Replaces the last four digits, e.g. "0212345678" becomes "021234****".
                    homePhoneInput.setText(domilTel?.dropLast(4).toString() + "*".repeat(4))
                } else {
                    homePhoneInput.setText(data.domilTel)
                }

                if ((data.licregNo?.length ?: 0) >= 3) {
                    // Replaces the last three characters. Values shorter than three are shown in
                    // full.
                    licenseNoInput.setText(licregNo?.dropLast(3).toString() + "*".repeat(3))
                } else {
                    licenseNoInput.setText(data.licregNo)
                }
            }
        }

        // The city list may need disk or network, so the lookup waits in a coroutine. singleOrNull
        // prefills nothing when a code matches zero entries or more than one.
        lifecycleScope.launchWhenCreated {
            val cityList = cityList()

            val city = cityList.singleOrNull { it.city == data.cityCode }
            val dist = city?.contents?.singleOrNull { it.dist == data.distCode }

            if (city != null && dist != null) {
                onSelectCityDist(city to dist)
            }

            // The area is matched on the city code, which is the same field onSelectAreaCnty
            // stores into uiData.area.
            val areaCnty = cityList.singleOrNull() { it.city == data.areaCnty }
            if (areaCnty != null) {
                onSelectAreaCnty(areaCnty)
            }
        }

        // opType is stored as a string of the TeamType code. A non-numeric value parses to null
        // and selects nothing.
        teamTypes.singleOrNull { it.code == data.opType?.toIntOrNull() }?.let { onSelectType(it) }
        binding.input.introduceInput.setText(SpannableStringBuilder(data.introduce))
    }

    // City list from memory, then preferences, then the API; stored copy expires after a day
    private suspend fun cityList(): List<City> = withContext(Dispatchers.IO) {
        var isExpired: Boolean

        val savedMillis = preferenceHelper.getCityListLastUpdate()
        (Calendar.getInstance().timeInMillis - savedMillis).let {
            val millis = TimeUnit.DAYS.toMillis(1)
            isExpired = it > millis
        }


        var cityList = cityListCache

        // An expired list discards both the memory cache and the stored JSON and forces an API
        // fetch.
        if (isExpired) {
            cityList = emptyList()
        } else if (cityList.isNullOrEmpty()) {
            val jsonStr = preferenceHelper.getCityList() ?: ""

            val usersType: Type = TypeToken.getParameterized(
                List::class.java,
                City::class.java
            ).type

            cityList = Gson().fromJson<List<City>>(jsonStr, usersType)!!
        }

        // Whatever the API returns is written to preferences and the cache as JSON, even an empty
        // list.
        if (cityList.isNullOrEmpty()) {
            val response = api.cityDistCode()
            cityList = response.body()?.cityList.orEmpty()
            

            val jsonStr = Gson().toJson(cityList)
            preferenceHelper.saveCityList(jsonStr)
            cityListCache = cityList
        } else {
            cityListCache = cityList
        }
        cityList
    }

    /**
     * Runs only while resumed. No dialog appears if the list is empty.
     */
    private fun selectCity(mode: Select) = lifecycleScope.launchWhenResumed {
        val cityList = cityList()

        if (cityList.isNotEmpty()) {
            MaterialDialog(this@TaxiRegisterPersonalDataActivity).show {
                val items = cityList.map { it.name }
                listItems(items = items) { _, _, text ->
                    val city = cityList.single { it.name == text }
                    when (mode) {
                        Select.Address -> selectDist(city)
                        Select.AreaCnty -> onSelectAreaCnty(city)
                    }
                }
            }
        }
    }

    fun selectDist(city: City) {
        val dist = city.contents.orEmpty()

        // A city without districts opens no dialog and leaves the current city/district selection
        // unchanged.
        if (dist.isNotEmpty()) {
            MaterialDialog(this).show {
                val items = dist.map { it.name }
                listItems(items = items) { _, _, text ->
                    val d = dist.single { it.name == text }
                    onSelectCityDist(city to d)
                }
            }
        }
    }

    private fun selectType() {
        MaterialDialog(this).show {
            val items = teamTypes.map { getString(it.titleRes) }
            listItems(items = items) { _, index, _ ->
                onSelectType(teamTypes[index])
            }
        }
    }

    fun onSelectType(type: TeamType) {
        with(binding.input) {
            typeInput.setText(type.titleRes)
        }

        // Stored as the code's string form, the same form bindView parses back with toIntOrNull.
        uiData.opType = type.code.toString()
    }

    fun onSelectCityDist(cityDist: Pair<City, Dist>) {
        val (city, dist) = cityDist

        binding.input.cityDistInput.setText(city.name + " " + dist.name)

        // City and district are stored as display names, unlike area, which stores the city code.
        uiData.city = city.name
        uiData.dist = dist.name
    }

    fun onSelectAreaCnty(area: City) {
        binding.input.areaCntyInput.setText(area.name.toString())

        uiData.area = area.city
    }

    fun handleModBasic(response: Response<MemDataResponse>) {
        if (response.isSuccessful) {
            val data = response.body()

            if (data?.ok == true) {

                data.memData?.let {
                    // Only a reply carrying both id and caseId moves the flow on. Without them,
                    // the progress dialog is just dismissed and the user stays on this page.
                    if (it.id.isNullOrEmpty() || it.caseId.isNullOrEmpty()) return@let
                    memData?.caseId = it.caseId
                    memData?.authStatus = it.authStatus
                    // The refetched record, not this one, decides the next screen in goNextStep.
                    getMemData(memData)
                }
            } else {
                // A 2xx reply with ok not true shows the server's msg. A non-2xx reply shows the
                // HTTP status message instead.
                showMessage(data?.msg.orEmpty())
            }
        } else {
            showMessage(response.message())
        }

        // Dismisses the dialog that confirm showed before apiRequest, on both success and error
        // replies.
        checkProgressDialogToDismiss()
    }

    private fun getMemData(data: MemData?) {
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {

            val response = api.getMemData(
                data?.id.toString()
            )
            // Navigation happens only when the reply is 2xx, ok is true and memData is present.
            // Any other outcome ends silently.
            lifecycleScope.launch {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.ok == true) {
                        body.memData?.let {
                            goNextStep(it)
                        }
                    }
                }
            }
        }
    }

    // Validates the inputs step by step, then sends the request
    private fun confirm(item: Input = Input.Name) {
        // Each stage either shows one message and stops, or recurses into the next stage. A call
        // with the default Name therefore walks the stages Name, CityDist, Address, AreaCtny,
        // OpType, ApiRequest. For example, an empty area shows the no_input_format text with the
        // area title and sends nothing.
        if (item == Input.Name) {
            val name = binding.input.nameInput.toStringTrim()
            when {
                name.isEmpty() -> {
                    showMessage(
                        getString(
                            R.string.no_input_format, binding.input.nameInput.hint
                        )
                    )
                }
                else -> {
                    confirm(Input.CityDist)
                }
            }
        } else if (item == Input.CityDist) {
            // CityDist and Address have no checks and only pass control on.
            confirm(Input.Address)
        } else if (item == Input.Address) {
            confirm(Input.AreaCtny)
        } else if (item == Input.AreaCtny) {
            val area = uiData.area.orEmpty()
            when {
                area.isEmpty() -> {
                    showMessage(
                        getString(
                            R.string.no_input_format, binding.input.areaCntyTitle.text
                        )
                    )
                }
                else -> {
                    confirm(Input.OpType)
                }
            }
        } else if (item == Input.OpType) {
            val opType = uiData.opType.orEmpty()

            when {
                opType.isEmpty() -> {
                    showMessage(
                        getString(
                            R.string.no_input_format, binding.input.typeTitle.text
                        )
                    )
                }
                else -> confirm(Input.ApiRequest)
            }
        } else if (item == Input.ApiRequest) {
            // The dialog must be up before the request because handleModBasic dismisses it when
            // the reply arrives.
            progressDialog?.setMessage(getString(R.string.msg_upload))
            progressDialog?.show()
            apiRequest()

        } else if (item == Input.NextStep) {
            goNextStep(memData)
        }
    }

    /**
     * One object per validation stage, passed to confirm to say which check runs next.
     */
    private sealed class Input {
        object Name: Input()

        object CityDist: Input()

        object Address: Input()

        object AreaCtny: Input()

        object OpType: Input()

        object ApiRequest: Input()

        object NextStep: Input()
    }

    /**
     * Tells selectCity whether the chosen city feeds the address (city and district) or the area
     * field.
     */
    sealed class Select {
        object Address: Select()

        object AreaCnty: Select()
    }
}
