package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.launchApiWithApiStatusForAsync
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.ApplySendSMSRequest
import tw.com.v8.twtaxidriver.model.ChauffeurUploadInfo
import tw.com.v8.twtaxidriver.model.CheckIsAgentAuditedResponse
import tw.com.v8.twtaxidriver.model.CheckJWTRequest
import tw.com.v8.twtaxidriver.model.CheckJWTResponse
import tw.com.v8.twtaxidriver.model.CheckOTPRequest
import tw.com.v8.twtaxidriver.model.DriverStatusResponse
import tw.com.v8.twtaxidriver.model.GetAgentDriverStatusRequest
import tw.com.v8.twtaxidriver.model.GetMemberInfoRequest
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse
import tw.com.v8.twtaxidriver.model.SimpleCityData
import tw.com.v8.twtaxidriver.model.SimpleDistrict
import tw.com.v8.twtaxidriver.model.SimpleGetCitiesResponse
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.model.StringResponse
import tw.com.v8.twtaxidriver.model.StsType
import tw.com.v8.twtaxidriver.model.TMSAgentInfo
import tw.com.v8.twtaxidriver.model.TMSAgentLicenseInfo
import tw.com.v8.twtaxidriver.model.TMSAgentStatus
import tw.com.v8.twtaxidriver.model.WriteMemberInfoRequest
import tw.com.v8.twtaxidriver.repository.ApplyRepository
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.GoodCitizenPageState
import tw.com.v8.twtaxidriver.ui.state.apply.IDCardPageState
import tw.com.v8.twtaxidriver.ui.state.apply.NoAccidentPageState
import tw.com.v8.twtaxidriver.ui.state.apply.PassbookAccountPageState
import tw.com.v8.twtaxidriver.ui.state.apply.ProfessionalLicensePageState
import tw.com.v8.twtaxidriver.utils.ImageUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * The chauffeur (designated driver) application: ID number, phone and SMS code, personal data,
 * then each document's photo. Calls run in viewModelScope and report progress, toasts and dialogs
 * through the flows below; the pages hold their own states (idCardPageState ...).
 */
class ChauffeurApplyViewModel(
    application: Application,
    private val repository: ApplyRepository,
    val preferenceHelper: PreferenceHelper,
) : AndroidViewModel(application), BaseChauffeurModel {

    val showProgressFlow = MutableStateFlow(false)
    val toastMsgFlow = MutableStateFlow("")
    val finishFlow = MutableStateFlow(false)
    val dialogMsg = MutableStateFlow(BottomSheetDialogState())
    var webUrlStr by mutableStateOf("")
    val isBackToLogin = MutableLiveData(false)
    var navHostController: NavHostController? = null

    //first page: the applicant's ID number
    var idText by mutableStateOf("")
    var idErrorText by mutableStateOf("")
    /** Set by the IsAgentAudited answer when the ID is not an approved chauffeur yet. */
    var canPhoneVerity = false

    //phone and SMS
    var phoneText by mutableStateOf("")
    var phoneErrorText by mutableStateOf("")
    var checkStatus: AgentDriverStatus? = null
    var checkJWT: Boolean? = null
    var smsCodeCheckOk = false
    val smsSendData = SmsSendData()
    var serId: String? = null
    var aspxAuth: String? = null

    //personal data page
    var nameText by mutableStateOf("")
    var birthDateText by mutableStateOf("")
    var emailText by mutableStateOf("")
        private set
    var emailErrorText by mutableStateOf("")
        private set
    var addressText by mutableStateOf("")
        private set
    var cityDataList: List<SimpleCityData>? = null
    var tempCity by mutableStateOf<SimpleCityData?>(null)
    var selectCity by mutableStateOf<SimpleCityData?>(null)
    var tempDistrict by mutableStateOf<SimpleDistrict?>(null)
    var selectDistrict by mutableStateOf<SimpleDistrict?>(null)
    /** The districts of the chosen city; null until a city is chosen. */
    val districtList: List<SimpleDistrict>? get() = selectCity?.districtList
    var rememberCheckState by mutableStateOf(false)
    var writeMemberInfoSuccess = false

    //data upload page
    var tmsAgentInfo: TMSAgentInfo? = null
    var sysInfoList: List<SimpleSysInfo>? = null
    var photoErrorMsg by mutableStateOf("")
    var personDataUiState by mutableStateOf(PersonDataUiState.VERIFYING)
    var selfPhotoUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var idCardUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var professionalLicenseUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var goodPeopleCardUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var noAccidentCertificateUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var chinaTrustPassbookUiState by mutableStateOf(DocumentsVerifyState.NONE)

    val idCardPageState = IDCardPageState()
    val plPageState = ProfessionalLicensePageState()
    val gcPageState = GoodCitizenPageState()
    val naPageState = NoAccidentPageState()
    val paPageState = PassbookAccountPageState()

    val photoData = ChauffeurPhotoData()
    override val photoDataRef: ChauffeurPhotoData get() = photoData
    override val sysInfoListRef: List<SimpleSysInfo>? get() = sysInfoList

    /** The page whose documents the next upload sends. */
    var uploadPage: UploadPage = UploadPage.SelfPhoto
        private set
    var uploadLicSuccess = false
    private var uploadInfo: ChauffeurUploadInfo? = null

    @JvmName("assignAddressText")
    fun setAddressText(text: String) {
        addressText = text
    }

    @JvmName("assignEmailText")
    fun setEmailText(text: String) {
        emailText = text
    }

    @JvmName("assignEmailErrorText")
    fun setEmailErrorText(text: String) {
        emailErrorText = text
    }

    @JvmName("assignCityDataList")
    fun setCityDataList(list: List<SimpleCityData>?) {
        cityDataList = list
    }

    @JvmName("assignSysInfoList")
    fun setSysInfoList(list: List<SimpleSysInfo>?) {
        sysInfoList = list
    }

    //dialogs
    fun showNetworkError(message: String, context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.error_occurred),
            message,
            PublicMsgOption(context.getString(R.string.confirm_msg))
        )
    }

    fun showReloadMessage(type: ReLoadType, context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.title_network_error),
            context.getString(R.string.msg_network_error),
            PublicMsgOption(context.getString(R.string.reload)) { reloadOption(type) }
        )
    }

    fun showApproved(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.approved),
            context.getString(R.string.already_applied_designated_driver),
            PublicMsgOption(context.getString(R.string.return_to_login_page)) { backToLoginPage() }
        )
    }

    fun showCertificationLimitReached(context: Context, msg: String) {
        dialogMsg.value.showDialog(
            context.getString(R.string.sms_send_fail),
            msg,
            PublicMsgOption(context.getString(R.string.confirm_msg))
        )
    }

    fun showReSendSMSCheck(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.resend_verification_code),
            context.getString(R.string.resend_verification_code_des),
            PublicMsgOption(context.getString(R.string.wait_a_moment)),
            PublicMsgOption(context.getString(R.string.resend)) { sendSMSAction(true) }
        )
    }

    fun showSMSPageReturnReminder(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.return_reminder),
            context.getString(R.string.return_reminder_sms_des),
            PublicMsgOption(context.getString(R.string.stay_on_original_page)),
            PublicMsgOption(context.getString(R.string.confirm_return)) {
                navHostController?.navigateUp()
            }
        )
    }

    /**
     * Leaving a page with unsaved input asks first; confirming pops back to routeName.
     */
    override fun showDataWritePageReturnReminder(context: Context, routeName: String) {
        dialogMsg.value.showDialog(
            context.getString(R.string.return_reminder),
            context.getString(R.string.return_reminder_data_write_des),
            PublicMsgOption(context.getString(R.string.continue_edit)),
            PublicMsgOption(context.getString(R.string.return_without_saving)) {
                navHostController?.popBackStack(routeName, false)
            }
        )
    }

    fun showVerifyingTipsMessage(documentOption: ChauffeurDataOption, context: Context) {
        dialogMsg.value.showDialog(
            context.getString(documentOption.titleRes),
            context.getString(documentOption.desRes),
            PublicMsgOption(context.getString(R.string.i_know))
        )
    }

    /**
     * Shows why a document was refused; the next step opens its page again to upload anew.
     */
    fun showDownloadErrorAndCheckToDownload(context: Context, errorMsg: String, nextStep: () -> Unit) {
        dialogMsg.value.showDialog(
            context.getString(R.string.cause),
            errorMsg,
            PublicMsgOption(context.getString(R.string.next_step)) { nextStep() }
        )
    }

    fun showAllDocumentReviewing(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.all_documents_reviewing),
            context.getString(R.string.all_documents_reviewing_content),
            PublicMsgOption(context.getString(R.string.return_to_login_page)) { backToLoginPage() }
        )
    }

    //navigation
    internal fun navHostDestination(): String? =
        navHostController?.currentBackStackEntry?.destination?.route

    suspend fun navigateRoute(routeName: String) {
        withContext(Dispatchers.Main) {
            navHostController?.navigate(routeName)
        }
    }

    fun finishActivity() {
        finishFlow.value = true
    }

    fun backToLoginPage() {
        isBackToLogin.value = true
    }

    fun reloadOption(type: ReLoadType) {
        when (type) {
            ReLoadType.CheckChauffeurApply -> checkChauffeurApply()
            ReLoadType.CheckStatus -> checkStateAction()
            ReLoadType.SendSMSActionFirst -> sendSMSAction(false)
            ReLoadType.SendSMSActionResend -> sendSMSAction(true)
            ReLoadType.SmsCodeVerity -> smsCodeVerity()
            ReLoadType.EnterWritePage -> enterWritePageHandle()
            ReLoadType.EnterDataLoadPage -> enterDataUploadPageHandle()
            ReLoadType.WriteMemberInfo -> writeMemberInfoHandle(context)
            ReLoadType.UploadLicense -> uploadLicenseHandle()
            ReLoadType.BackToDataUploadPage -> getMemberInfoBackToDataUploadPage()
        }
    }

    //first page: is this ID already an approved chauffeur?
    suspend fun checkIsAgentAudited(): Response<CheckIsAgentAuditedResponse> =
        repository.checkIsAgentAudited(GetMemberInfoRequest(idText))

    /**
     * The ID number is ten characters: a letter, a digit or (older resident permits) a letter,
     * then eight digits. An approved ID gets the approved dialog; any other goes on to the phone
     * check.
     */
    fun checkChauffeurApply() {
        idText = idText.trim().uppercase()
        idErrorText = ""
        if (!Pattern.matches("[A-Z][A-Z0-9][0-9]{8}", idText)) {
            idErrorText = context.getString(R.string.input_format_error, context.getString(R.string.id_number))
            return
        }
        viewModelScope.launch {
            showProgressFlow.value = true
            canPhoneVerity = false
            launchApiWithApiStatusForAsync(
                log, ShowAgentAuditedReload(this@ChauffeurApplyViewModel),
                ShowAgentAuditedError(this@ChauffeurApplyViewModel),
                CheckIsAgentAuditedCall(this@ChauffeurApplyViewModel),
                AgentAuditedResultHandler(this, this@ChauffeurApplyViewModel)
            ).await()
            showProgressFlow.value = false
            if (canPhoneVerity && navHostDestination() != "PhoneVerification") {
                navigateRoute("PhoneVerification")
            }
        }
    }

    //phone check
    suspend fun getAgentDriverStatus(): Response<*> =
        repository.getAgentDriverStatus(GetAgentDriverStatusRequest(phoneText, idText))

    suspend fun checkJWT(): Response<CheckJWTResponse> =
        repository.checkJWT(CheckJWTRequest(phoneText), preferenceHelper.getJWTToken() ?: "")

    /**
     * A new applicant (NoData) gets an SMS code. One already applying skips the SMS when the
     * stored JWT is still valid and goes straight to the data upload page.
     */
    fun checkStateAction() {
        phoneErrorText = ""
        if (!Pattern.matches("09[0-9]{8}", phoneText)) {
            phoneErrorText = context.getString(R.string.phone_format_error)
            return
        }
        viewModelScope.launch {
            showProgressFlow.value = true
            checkStatus = null
            launchApiWithApiStatusForAsync(
                log, ShowDriverStatusReload(this@ChauffeurApplyViewModel),
                ShowDriverStatusError(this@ChauffeurApplyViewModel),
                { getAgentDriverStatus() },
                { response: DriverStatusResponse? -> handleDriverStatusResponse(response) }
            ).await()
            when (checkStatus) {
                AgentDriverStatus.NoData -> sendSMSAction(false)
                AgentDriverStatus.Applying -> {
                    checkJWT = null
                    launchApiWithApiStatusForAsync(
                        log, ShowJwtReload(this@ChauffeurApplyViewModel),
                        ShowJwtError(this@ChauffeurApplyViewModel),
                        CheckJwtCall(this@ChauffeurApplyViewModel),
                        JwtResultHandler(this@ChauffeurApplyViewModel)
                    ).await()
                    when (checkJWT) {
                        true -> enterDataUploadPageHandle()
                        false -> sendSMSAction(false)
                        null -> showProgressFlow.value = false
                    }
                }
                AgentDriverStatus.OfficialMember, AgentDriverStatus.CheckIn -> {
                    showProgressFlow.value = false
                    showApproved(context)
                }
                else -> showProgressFlow.value = false
            }
        }
    }

    suspend fun sendSMS(): Response<*> = repository.sendSMS(ApplySendSMSRequest(phoneText, idText))

    private fun sendSMSAction(isReSent: Boolean) {
        viewModelScope.launch {
            showProgressFlow.value = true
            launchApiWithApiStatusForAsync(
                log, SendSmsDeferredShowReload(this@ChauffeurApplyViewModel, isReSent),
                SendSmsDeferredShowError(this@ChauffeurApplyViewModel),
                SendSmsDeferredSendSms(this@ChauffeurApplyViewModel),
                { response: StringResponse? ->
                    handleSendSmsResponse(this@ChauffeurApplyViewModel, response, isReSent)
                }
            ).await()
            showProgressFlow.value = false
        }
    }

    suspend fun checkOTP(): Response<*> =
        repository.checkOTP(CheckOTPRequest(phoneText, smsSendData.smsCodeText))

    fun smsCodeVerity() {
        smsSendData.smsCodeErrorText = ""
        if (!Pattern.matches("[0-9]{6}", smsSendData.smsCodeText)) {
            smsSendData.smsCodeErrorText =
                context.getString(R.string.please_input_correct_verification_code)
            return
        }
        viewModelScope.launch {
            showProgressFlow.value = true
            smsCodeCheckOk = false
            launchApiWithApiStatusForAsync(
                log, SmsCodeReloadAction(this@ChauffeurApplyViewModel),
                SmsCodeErrorAction(this@ChauffeurApplyViewModel),
                CheckOtpCall(this@ChauffeurApplyViewModel),
                { response: StringResponse? ->
                    handleSmsCodeVerityResponse(this@ChauffeurApplyViewModel, response)
                }
            ).await()
            if (!smsCodeCheckOk) showProgressFlow.value = false
        }
    }

    //personal data page
    suspend fun getCityData(): Response<*> = repository.getCities()

    /**
     * Loads the city list once, clears the form and opens the personal data page.
     */
    internal fun enterWritePageHandle() {
        viewModelScope.launch {
            showProgressFlow.value = true
            if (cityDataList == null) {
                launchApiWithApiStatusForAsync(
                    log, CityDataReloadAction(this@ChauffeurApplyViewModel),
                    CityDataErrorHandler(this@ChauffeurApplyViewModel),
                    CityDataRequest(this@ChauffeurApplyViewModel),
                    CityDataResponseHandler(this@ChauffeurApplyViewModel)
                ).await()
            }
            showProgressFlow.value = false
            if (cityDataList != null) {
                writePageInit()
                navigateRoute("PersonalInformationInput")
            }
        }
    }

    private fun writePageInit() {
        nameText = ""
        birthDateText = ""
        emailText = ""
        emailErrorText = ""
        addressText = ""
        tempCity = null
        selectCity = null
        tempDistrict = null
        selectDistrict = null
    }

    fun selectCityConfirm() {
        // A new city drops the district chosen under the old one.
        if (selectCity?.id != tempCity?.id) {
            selectDistrict = null
            tempDistrict = null
        }
        selectCity = tempCity
    }

    suspend fun writeMemberInfo(): Response<*> {
        val request = WriteMemberInfoRequest(
            idText, phoneText, nameText, emailText,
            selectCity?.id?.toString(), selectDistrict?.id?.toString(),
            birthDateText, addressText, aspxAuth ?: ""
        )
        return repository.writeMemberInfo(request, preferenceHelper.getJWTToken() ?: "")
    }

    /**
     * Checks the e-mail format, writes the personal data and, once saved, opens the data upload
     * page.
     */
    fun writeMemberInfoHandle(context: Context) {
        nameText = nameText.trim()
        setEmailText(emailText.trim())
        setAddressText(addressText.trim())
        if (emailText.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            setEmailErrorText(context.getString(R.string.error_mail_format))
            return
        }
        writeMemberInfoSuccess = false
        viewModelScope.launch {
            showProgressFlow.value = true
            writeMemberInfoDataLoad(log)
            showProgressFlow.value = false
            if (writeMemberInfoSuccess) {
                enterDataUploadPageHandle()
            }
        }
    }

    //data upload page
    suspend fun getSysInfo(): Response<*> = repository.getSysInfo()

    suspend fun getMemberInfo(): Response<*> =
        repository.getMemberInfo(GetMemberInfoRequest(idText), preferenceHelper.getJWTToken() ?: "")

    /**
     * Loads the licence types once and the member info every time, then opens the data upload
     * page with each document's state.
     */
    internal fun enterDataUploadPageHandle() {
        viewModelScope.launch {
            showProgressFlow.value = true
            if (sysInfoList == null) {
                val isSuccess = launchApiWithApiStatusForAsync(
                    log, ShowReloadMessageAction(this@ChauffeurApplyViewModel),
                    { msg: String? -> showNetworkError(msg ?: "", context) },
                    { getSysInfo() },
                    { response: GetSysInfoResponse? ->
                        if (response?.isSuccess == true) setSysInfoList(response.result.licSerList)
                        else if (response != null) showNetworkError(response.msg ?: "", context)
                    }
                ).await()
                if (!isSuccess || sysInfoList == null) {
                    showProgressFlow.value = false
                    return@launch
                }
            }
            tmsAgentInfo = null
            launchApiWithApiStatusForAsync(
                log, ShowReloadMessageAction(this@ChauffeurApplyViewModel),
                ShowMemberInfoError(this@ChauffeurApplyViewModel),
                GetMemberInfoCall(this@ChauffeurApplyViewModel),
                MemberInfoResponseHandler(this@ChauffeurApplyViewModel)
            ).await()
            showProgressFlow.value = false
            if (tmsAgentInfo != null && navHostDestination() != "PersonalDataUpload") {
                enterDataUploadPage()
            } else if (tmsAgentInfo != null) {
                checkDataUploadState()
            }
        }
    }

    /**
     * After an upload, reloads the member info so the list shows the server's states, then pops
     * back to the data upload page.
     */
    private fun getMemberInfoBackToDataUploadPage() {
        viewModelScope.launch {
            showProgressFlow.value = true
            launchApiWithApiStatusForAsync(
                log, MemberInfoReloadAction(this@ChauffeurApplyViewModel),
                MemberInfoErrorHandler(this@ChauffeurApplyViewModel),
                MemberInfoRequest(this@ChauffeurApplyViewModel),
                MemberInfoResponseHandler(this@ChauffeurApplyViewModel, backToDataUploadPage = true)
            ).await()
            showProgressFlow.value = false
        }
    }

    private fun licenseState(info: TMSAgentLicenseInfo?): DocumentsVerifyState =
        StsType.switchStsToState(info?.sts?.let { StsType.codeToStsType(it) }, info?.picUrl)

    /**
     * Maps the member's audit records to each document's state and page state.
     */
    fun checkDataUploadState() {
        val info = tmsAgentInfo
        val audit = info?.audit
        personDataUiState = if (info?.memberState == TMSAgentStatus.OfficialMemberChauffeur) {
            PersonDataUiState.PASSED
        } else {
            PersonDataUiState.VERIFYING
        }
        photoErrorMsg = audit?.getZPaper()?.stsMsg ?: ""
        selfPhotoUiState = licenseState(audit?.getZPaper())
        idCardUiState = licenseState(audit?.getFPaper())
        idCardPageState.updateState(audit?.getFPaper())
        professionalLicenseUiState = licenseState(audit?.getGDrvrLic())
        plPageState.updateState(audit?.getGDrvrLic(), sysInfoList)
        goodPeopleCardUiState = licenseState(audit?.getMPaper())
        gcPageState.updateState(audit?.getMPaper())
        noAccidentCertificateUiState = licenseState(audit?.getNPaper())
        naPageState.updateState(audit?.getNPaper())
        chinaTrustPassbookUiState = licenseState(audit?.getPPaper())
        paPageState.updateState(audit?.getPPaper(), info?.bankAccount)
    }

    //document list actions
    fun personDataUiAction(context: Context): (PersonDataUiState) -> Unit =
        PersonDataStateHandler(this, context)

    fun selfPhotoVerifyAction(context: Context, pageState: CommonApplyPageState): (DocumentsVerifyState) -> Unit =
        SelfPhotoStateHandler(this, context, pageState)

    fun idCardVerifyAction(context: Context, pageState: CommonApplyPageState): (DocumentsVerifyState) -> Unit =
        IdCardStateHandler(this, context, pageState)

    fun professionalLicenseVerifyAction(context: Context, pageState: CommonApplyPageState): (DocumentsVerifyState) -> Unit =
        ProfessionalLicenseStateHandler(this, context, pageState)

    fun goodPeopleCardVerifyAction(context: Context, pageState: CommonApplyPageState): (DocumentsVerifyState) -> Unit =
        GoodCitizenStateHandler(this, context, pageState)

    fun noAccidentNavigateAction(pageState: CommonApplyPageState): () -> Unit =
        NoAccidentNavigation(this, pageState)

    /**
     * The account must be 12 digits before the passbook page uploads.
     */
    fun passbookPageCheckAndUpload() {
        paPageState.accountErrorMsg = ""
        if (!Pattern.matches("[0-9]{12}", paPageState.accountNumber)) {
            paPageState.accountErrorMsg = context.getString(R.string.please_enter_12_account_number)
            return
        }
        uploadLicenseFromUploadPage(UploadPage.BankAccount)
    }

    //photos
    override fun checkPermission() {
        photoData.needCheckPermission.value = true
    }

    override fun takePhoto() {
        photoData.isTakePhoto.value = true
    }

    override fun selectPhoto() {
        photoData.isSelectPhoto.value = true
    }

    fun showPickMediaLoading() {
        viewModelScope.launch {
            photoData.pickMediaLoading = true
            delay(2500L)
            photoData.pickMediaLoading = false
        }
    }

    /**
     * Decodes the picture, turns it upright by its EXIF data, picks the crop frame of the
     * current document and opens the editor.
     */
    fun takePhotoSuccess(context: Context, uri: Uri?) {
        if (uri == null) return
        val stream = context.contentResolver.openInputStream(uri) ?: return
        val bitmap = stream.use { BitmapFactory.decodeStream(it) } ?: return
        val exif = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) } ?: return
        photoData.bitmap = ImageUtils.rotateBitmapByExif(bitmap, exif, log)
        photoData.cropImageType = when (photoData.helpPager) {
            ApplyHelpEnum.IDCardFront, ApplyHelpEnum.IDCardBack,
            ApplyHelpEnum.DrivingLicenseFront, ApplyHelpEnum.DrivingLicenseBack -> CropImageType.HorizontalFrame
            ApplyHelpEnum.NoAccidentCertificate -> CropImageType.HorizontalNoAccident
            ApplyHelpEnum.GoodCitizen -> CropImageType.StraightFrame
            else -> CropImageType.Box
        }
        viewModelScope.launch(Dispatchers.Main) {
            try {
                navHostController?.navigate("EditPhotoPage") {
                    launchSingleTop = true
                }
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The headshot is kept as cropped; every other document gets the company-use mark.
     */
    override fun setCropBitmapResult(bitmap: Bitmap, widthDp: Dp, heightDp: Dp, startPx: Float) {
        photoData.cropBitmap = if (photoData.helpPager == ApplyHelpEnum.PersonalHeadshot) {
            bitmap
        } else {
            val mark = BitmapFactory.decodeResource(context.resources, R.drawable.ic_company_use)
            ImageUtils.combineImageForTwoBimap(bitmap, mark, startPx)
        }
        photoData.cropWidthDp = widthDp
        photoData.cropHeightDp = heightDp
        viewModelScope.launch {
            navigateRoute("ConfirmPhotoPage")
        }
    }

    /**
     * Stores the confirmed photo on its page and returns there; the headshot is uploaded at once.
     */
    override fun confirmPhotoHandle() {
        val cropBitmap = photoData.cropBitmap
        when (photoData.helpPager) {
            ApplyHelpEnum.PersonalHeadshot -> uploadLicenseFromUploadPage(UploadPage.SelfPhoto)
            ApplyHelpEnum.IDCardFront -> {
                idCardPageState.frontBitmap = cropBitmap
                navHostController?.popBackStack("IDCardPage", false)
            }
            ApplyHelpEnum.IDCardBack -> {
                idCardPageState.backBitmap = cropBitmap
                navHostController?.popBackStack("IDCardPage", false)
            }
            ApplyHelpEnum.DrivingLicenseFront -> {
                plPageState.frontBitmap = cropBitmap
                navHostController?.popBackStack("ProfessionalLicensePage", false)
            }
            ApplyHelpEnum.DrivingLicenseBack -> {
                plPageState.backBitmap = cropBitmap
                navHostController?.popBackStack("ProfessionalLicensePage", false)
            }
            ApplyHelpEnum.GoodCitizen -> {
                gcPageState.bitmap = cropBitmap
                navHostController?.popBackStack("GoodCitizenPage", false)
            }
            ApplyHelpEnum.NoAccidentCertificate -> {
                naPageState.bitmap = cropBitmap
                navHostController?.popBackStack("NoAccidentPage", false)
            }
            ApplyHelpEnum.PassbookAccount -> {
                paPageState.bitmap = cropBitmap
                navHostController?.popBackStack("PassbookAccountPage", false)
            }
            else -> {}
        }
    }

    //upload
    override fun uploadLicenseFromUploadPage(page: UploadPage) {
        uploadPage = page
        uploadLicenseHandle()
    }

    suspend fun uploadLicense(): Response<*> =
        repository.uploadLicense(uploadInfo!!, preferenceHelper.getJWTToken() ?: "")

    private suspend fun buildUploadInfo(): ChauffeurUploadInfo {
        val licType = when (uploadPage) {
            UploadPage.SelfPhoto -> "Z"
            UploadPage.IdCard -> "F"
            UploadPage.DrivingLicense -> "G"
            UploadPage.GoodPeople -> "M"
            UploadPage.NoAccidentCertificate -> "N"
            UploadPage.BankAccount -> "P"
        }
        val useDate = when (uploadPage) {
            UploadPage.IdCard -> idCardPageState.idCardDateOption.getDateOutput(context)
            UploadPage.DrivingLicense -> plPageState.issueDateOption.getDateOutput(context)
            UploadPage.GoodPeople -> gcPageState.applicationDateOption.getDateOutput(context)
            UploadPage.NoAccidentCertificate -> naPageState.applicationDateOption.getDateOutput(context)
            else -> null
        }
        val isDrivingLicense = uploadPage == UploadPage.DrivingLicense
        val photo = when (uploadPage) {
            UploadPage.SelfPhoto -> photoData.cropBitmap?.let { ImageUtils.toJpgBase64(it) }
            UploadPage.IdCard -> idCardPageState.getFrontBitmapJpgBase64()
            UploadPage.DrivingLicense -> plPageState.getFrontBitmapJpgBase64()
            UploadPage.GoodPeople -> gcPageState.getBitmapJpgBase64()
            UploadPage.NoAccidentCertificate -> naPageState.getBitmapJpgBase64()
            UploadPage.BankAccount -> paPageState.getBitmapJpgBase64()
        }
        val backPhoto = when (uploadPage) {
            UploadPage.IdCard -> idCardPageState.getBackBitmapJppBase64()
            UploadPage.DrivingLicense -> plPageState.getBackBitmapJppBase64()
            else -> null
        }
        val isBankAccount = uploadPage == UploadPage.BankAccount
        return ChauffeurUploadInfo(
            queryType = "V",
            memberPID = idText,
            licType = licType,
            licSer = if (isDrivingLicense) plPageState.selectLic?.id else null,
            useDate = useDate,
            endDate = if (isDrivingLicense) plPageState.validDateOption.getDateOutput(context) else null,
            chkDate = if (isDrivingLicense) plPageState.verifyDateOption.getDateOutput(context) else null,
            memberFile = photo,
            memberFileB = backPhoto,
            serID = serId,
            aspxAuth = aspxAuth ?: "",
            bankID = if (isBankAccount) "822" else null,
            bankAccount = if (isBankAccount) paPageState.accountNumber else null,
        )
    }

    /**
     * Sends the current page's documents; on success the member info is reloaded and the list
     * shown again. A failed upload keeps its payload for the reload.
     */
    fun uploadLicenseHandle() {
        viewModelScope.launch {
            showProgressFlow.value = true
            uploadInfo = buildUploadInfo()
            uploadLicSuccess = false
            launchApiWithApiStatusForAsync(
                log, UploadLicenseReloadAction(this@ChauffeurApplyViewModel),
                UploadLicenseErrorAction(this@ChauffeurApplyViewModel),
                { uploadLicense() },
                { response: BaseModResponse? -> UploadLicenseResultHandler(this@ChauffeurApplyViewModel)(response) }
            ).await()
            showProgressFlow.value = false
            if (uploadLicSuccess) {
                uploadInfo = null
                getMemberInfoBackToDataUploadPage()
            }
        }
    }
}
