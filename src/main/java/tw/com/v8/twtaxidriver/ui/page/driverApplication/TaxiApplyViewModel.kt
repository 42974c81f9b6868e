/*
 * Runs a taxi-driver application flow: phone entry, SMS verification, a personal-information form,
 * and photo upload for each required document, all held in one AndroidViewModel that those screens
 * share. Each network step runs in viewModelScope through launchApiWithApiStatusForAsync, which
 * takes reload, error, request and result callbacks. After await, the caller reads fields such as
 * memStatusCheck, isCheckJWT, taxiInfo or isUploadFail to choose the next step. The UI learns of
 * progress, dialogs and exit requests through StateFlows and LiveData, while Compose state holds
 * the form text and each document's review state. A photo moves through photoData from capture to
 * crop to confirmation, then lands in a page state and is uploaded one item at a time. Every route
 * change goes through navHostController, so navigation is skipped while it is null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.launchApiWithApiStatusForAsync
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.ApplySendSMSRequest
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.StringResponse
import tw.com.v8.twtaxidriver.model.CheckJWTResponse
import tw.com.v8.twtaxidriver.model.DriverStatusResponse
import tw.com.v8.twtaxidriver.model.CheckJWTRequest
import tw.com.v8.twtaxidriver.model.CheckOTPRequest
import tw.com.v8.twtaxidriver.model.GetTaxiDriverStatusRequest
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.model.StsType
import tw.com.v8.twtaxidriver.model.TMSTaxiLicenseInfo
import tw.com.v8.twtaxidriver.model.TaxiGetMemberInfoRequest
import tw.com.v8.twtaxidriver.model.TaxiInfoResult
import tw.com.v8.twtaxidriver.model.UploadLicenseRequest
import tw.com.v8.twtaxidriver.model.VehicleAppearanceDetail
import tw.com.v8.twtaxidriver.model.WriteTaxiBasicInfoRequest
import tw.com.v8.twtaxidriver.repository.ApplyRepository
import tw.com.v8.twtaxidriver.ui.state.AnnotatedStringText
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.apply.DoubleSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.OneSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.VehicleConditionPageState
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.utils.ImageUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Built with the Application, an ApplyRepository that serves every server call, and a
 * PreferenceHelper. The JWT token is read from PreferenceHelper afresh in checkJWT, getMemberInfo,
 * writeMemberInfo and uploadLicense, and a missing token is sent as an empty string.
 */
class TaxiApplyViewModel(
    application: Application,
    private val repository: ApplyRepository,
    val preferenceHelper: PreferenceHelper,
) : AndroidViewModel(application), BaseTaxiModel {

    // Logging is disabled.
    fun log(str: String) {
    }
    /**
     * Sets two request fields in writeMemberInfo: whether the billing flag is sent at all, and the
     * category code (1 for Taxi, 2 for anything else).
     */
    var applyCategory by mutableStateOf(TaxiApplyCategory.Taxi)

    /**
     * Set true when each network flow starts. A flow that hands off to another launched flow, such
     * as sendSMSAction or enterDataUploadPageHandle, leaves it true for that flow to clear.
     */
    val showProgressFlow = MutableStateFlow(false)
    val toastMsgFlow = MutableStateFlow("")
    val finishFlow = MutableStateFlow(false)
    /**
     * Every dialog in this class is shown by calling showDialog on the state object held here; the
     * flow's value is never replaced.
     */
    val dialogMsg = MutableStateFlow(BottomSheetDialogState())
    var webUrlStr by mutableStateOf("")
    /**
     * Set true by backToLoginPage and by the second option of the ReturnReminder dialog.
     */
    val isBackToLogin = MutableLiveData(false)

    //phoneInputPage
    var phoneText by mutableStateOf("")
    /**
     * Cleared at the start of checkStateAction and filled only when the phone number fails the
     * format check.
     */
    var phoneErrorText by mutableStateOf("")
    //photoRelated
    val photoData = TaxiPhotoData()
    val smsSendData = SmsSendData()
    /**
     * Reset to null before each status request. If it is still null after the await, no status was
     * obtained and the login flow stops.
     */
    var memStatusCheck: TaxiMemStatus? = null

    //writePage
    var nameText by mutableStateOf("")
    var referralCode by mutableStateOf("")
    /**
     * Cleared before each write and read after the await to decide whether the data upload page
     * opens.
     */
    internal var isWriteMemberInfoSuccess = false
    /**
     * Caches the system-info list. Both enter handlers fetch it only while it is null, so one
     * successful load is reused afterwards.
     */
    var orgAreaList: List<SimpleSysInfo>? = null
    var tempOrgArea by mutableStateOf<SimpleSysInfo?>(null)
    var selectOrgArea by mutableStateOf<SimpleSysInfo?>(null)
    /**
     * Sent only when applyCategory is MultiTaxi: Yes becomes 1 and anything else becomes 0.
     */
    var billingScheduleState by mutableStateOf(BillingScheduleState.No)

    //dataUploadPage
    var photoErrorMsg by mutableStateOf("")
    /**
     * Review states for the data upload page. checkDataUploadState derives them from taxiInfo, and
     * defaultUploadState puts them all back to their starting values.
     */
    var personDataUiState by mutableStateOf(PersonDataUiState.VERIFYING)
    var selfPhotoUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var idCardUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var professionalLicenseUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var practiceRegistrationUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var carLicenseUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var chinaTrustPassbookUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var thirdPartyLiabilityUiState by mutableStateOf(DocumentsVerifyState.NONE)
    var vehicleConditionUiState by mutableStateOf(DocumentsVerifyState.NONE)

    /**
     * Per-document page states, paired with TaxiUploadPage as idCard/IdCard, pl/DrivingLicense,
     * pr/PracticeRegistration, cl/CarLicense, pa/BankAccount, tl/ThirdPartyLiability and
     * vc/Vehicle. The first three are double-sided and hold front and back reviews.
     */
    val idCardPageState = DoubleSidePageState()
    val plPageState = DoubleSidePageState()
    val prPageState = DoubleSidePageState()
    val clPageState = OneSidePageState()
    val paPageState = OneSidePageState()
    val tlPageState = OneSidePageState()
    val vcPageState = VehicleConditionPageState()

    /**
     * The five vehicle help pages. A help page in this list makes takePhotoSuccess pick a vehicle
     * crop type and open the vehicle edit page.
     */
    private val vehicleTypeList = arrayListOf<TaxiHelpPage>(
        ApplyHelpEnum.VehicleFrontPhoto,
        ApplyHelpEnum.VehicleLeftPhoto,
        ApplyHelpEnum.VehicleRearPhoto,
        ApplyHelpEnum.VehicleRightPhoto,
        ApplyHelpEnum.VehicleInteriorPhoto
    )

    /**
     * Cleared at the start of uploadLicenseHandle. Once it is true after an item's call, the
     * upload loop stops and leaves that item pending.
     */
    var isUploadFail = false
    /**
     * The request for the item currently being uploaded. uploadLicense dereferences it with !!, so
     * it must be set before that call runs; it is cleared once a whole batch succeeds.
     */
    private var uploadInfo: UploadLicenseRequest? = null
    /**
     * The page and its remaining items. It is kept after a failure, so a reload through
     * uploadLicenseHandle resumes with the items that did not finish.
     */
    var uploadProgress: TaxiUploadProgress? = null
    /**
     * Holds the latest member info. It is cleared before the member-info request in
     * enterDataUploadPageHandle, so a non-null value after the await comes from that request.
     */
    var taxiInfo: TaxiInfoResult? = null
    /**
     * Three states: null means no JWT result was obtained, true leads straight to the upload page,
     * and false leads to sending an SMS.
     */
    var isCheckJWT: Boolean? = null
    var serId: String? = null
    /**
     * serId is sent only with uploads; aspxAuth is sent with member-info, write and upload
     * requests. Either one is sent as an empty string while null.
     */
    var aspxAuth: String? = null

    //navigation
    var navHostController: NavHostController? = null

    fun setUploadInfo(uploadInfo: UploadLicenseRequest?) {
        this.uploadInfo = uploadInfo
    }

    /**
     * Returns the route of the top back-stack entry, or null when there is no controller or no
     * entry.
     */
    internal fun navHostDestination(): String? {
        return navHostController?.currentBackStackEntry?.destination?.route
    }

    internal fun showNetworkError(errorMsg: String, context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.error_occurred),
            errorMsg,
            PublicMsgOption(context.getString(R.string.confirm_msg))
        )
    }

    /**
     * Its single option runs callback, so the caller decides what follows after the user reads the
     * error.
     */
    override fun showErrorToUpload(context: Context, errorMsg: String, callback: () -> Unit) {
        dialogMsg.value.showDialog(
            context.getString(R.string.cause),
            errorMsg,
            PublicMsgOption(
                context.getString(R.string.next_step),
                optionAction = {
                    callback()
                }
            )
        )
    }

    /**
     * The reload option calls reloadOption(type), which reruns the whole flow that failed rather
     * than a single request.
     */
    internal fun showReloadMessage(type: TaxiReLoadType, context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.title_network_error),
            context.getString(R.string.msg_network_error),
            PublicMsgOption(
                context.getString(R.string.reload),
                optionAction = {
                    reloadOption(type)
                }
            )
        )
    }

    /**
     * Builds the title, body, options and optional styled lines from one TaxiBackToLogin value.
     */
    fun showBackToLoginMessage(enum: TaxiBackToLogin) {
        val title = context.getString(
            when (enum) {
                TaxiBackToLogin.RepeatApplication -> R.string.repeat_application
                TaxiBackToLogin.CaseClosed -> R.string.application_returned
                TaxiBackToLogin.Approved -> R.string.approved
                TaxiBackToLogin.ReportingToTeam -> R.string.joining_the_team
                TaxiBackToLogin.ReturnReminder -> R.string.return_reminder
            }
        )
        // Approved falls through to an empty body; its text comes from annotatedTexts instead.
        val content = when (enum) {
            TaxiBackToLogin.RepeatApplication -> context.getString(R.string.already_applied_designated_driver)
            TaxiBackToLogin.CaseClosed -> context.getString(R.string.application_returned_desc)
            TaxiBackToLogin.ReportingToTeam -> context.getString(R.string.taxi_pass_review_and_wait)
            TaxiBackToLogin.ReturnReminder -> context.getString(R.string.return_reminder_data_write_des)
            else -> ""
        }
        val confirmOption = PublicMsgOption(context.getString(R.string.confirm_msg))
        // Only ReturnReminder gets a second option, which sets isBackToLogin. The confirm option
        // has no action of its own.
        val cancelOption = when (enum) {
            TaxiBackToLogin.ReturnReminder -> PublicMsgOption(
                context.getString(R.string.return_without_saving),
                optionAction = {
                    isBackToLogin.value = true
                }
            )
            else -> null
        }
        // For Approved, two lines are shown, the second in redEB3B21.
        val annotatedTexts = if (enum == TaxiBackToLogin.Approved) {
            listOf(
                AnnotatedStringText(context.getString(R.string.congratulation_completed_upload_all_doc)),
                AnnotatedStringText(context.getString(R.string.reminder_default_passcode), redEB3B21)
            )
        } else {
            null
        }
        dialogMsg.value.showDialog(
            title, content, confirmOption, cancelOption,
            annotatedStringMsgList = annotatedTexts
        )
    }

    fun showVerifyingTipsMessage(option: TaxiDataOption, context: Context) {
        dialogMsg.value.showDialog(
            context.getString(option.titleRes),
            context.getString(option.desRes),
            PublicMsgOption(context.getString(R.string.i_know))
        )
    }

    //登入流程-start
    internal suspend fun getTaxiDriverStatus(): Response<*> {
        log("getTaxiStatus phone: $phoneText")
        return repository.getTaxiDriverStats(GetTaxiDriverStatusRequest(phoneText))
    }

    internal suspend fun checkJWT(): Response<*> {
        val jwtToken = preferenceHelper.getJWTToken()
        log("checkTaxiJWT")
        return repository.checkJWT(CheckJWTRequest(phoneText), jwtToken ?: "")
    }

    /**
     * Entry point of the phone page. It validates the number, requests the driver status, and then
     * either sends an SMS or checks the JWT for applicants who are already applying.
     */
    fun checkStateAction() {
        phoneErrorText = ""
        // Pattern.matches requires the whole string to match: "0912345678" passes, while
        // "912345678" (nine digits) and "09123456789" (eleven digits) fail.
        if (!Pattern.matches("09[0-9]{8}", phoneText)) {
            phoneErrorText = context.getString(R.string.phone_format_error)
            log("checkStateAction phone error")
            return
        }
        viewModelScope.launch {
            showProgressFlow.value = true
            memStatusCheck = null
            // The await below makes the next step see the outcome of this call before it branches
            // on memStatusCheck.
            val getDriverStatusDeferred = this.launchApiWithApiStatusForAsync(
                log, DriverStatusReloadAction(this@TaxiApplyViewModel),
                DriverStatusErrorHandler(this@TaxiApplyViewModel),
                { getTaxiDriverStatus() },
                { r: DriverStatusResponse? -> DriverStatusResponseHandler(this@TaxiApplyViewModel)(r) }
            )
            getDriverStatusDeferred.await()
            if (memStatusCheck == null) {
                showProgressFlow.value = false
                return@launch
            }
            // Any status other than Applying goes straight to the SMS step. Only Applying tries
            // the stored JWT first.
            if (memStatusCheck != TaxiMemStatus.Applying) {
                sendSMSAction(false)
                return@launch
            }
            // Cleared so that an earlier result cannot decide this run.
            isCheckJWT = null
            val checkJWTDeferred = this.launchApiWithApiStatusForAsync(
                log, CheckJwtReloadAction(this@TaxiApplyViewModel),
                CheckJwtErrorHandler(this@TaxiApplyViewModel),
                { checkJWT() },
                { r: CheckJWTResponse? -> CheckJwtResponseHandler(this@TaxiApplyViewModel)(r) }
            )
            checkJWTDeferred.await()
            val isPass = isCheckJWT
            // true skips SMS and opens the upload page, false falls back to SMS, and null only
            // stops the spinner. The first two branches leave the spinner to the flows they start.
            if (isPass != null) {
                if (isPass) {
                    enterDataUploadPageHandle()
                } else {
                    sendSMSAction(false)
                }
            } else {
                showProgressFlow.value = false
            }
        }
    }

    /**
     * Sent only with the phone number; the result is handled by the classes that sendSMSAction
     * passes in.
     */
    internal suspend fun sendSMS(): Response<*> {
        log("sendTaxiSMS")
        return repository.sendSMS(ApplySendSMSRequest(phoneText))
    }

    fun showCertificationLimitReached(context: Context, msg: String) {
        dialogMsg.value.showDialog(
            context.getString(R.string.sms_send_fail),
            msg,
            PublicMsgOption(context.getString(R.string.confirm_msg))
        )
    }

    /**
     * The first option only closes the dialog; the second sends a new code through sendSMSAction.
     */
    fun showReSendSMSCheck(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.resend_verification_code),
            context.getString(R.string.resend_verification_code_des),
            PublicMsgOption(context.getString(R.string.wait_a_moment)),
            PublicMsgOption(
                context.getString(R.string.resend),
                optionAction = {
                    sendSMSAction(false)
                }
            )
        )
    }

    /**
     * Confirming pops a single back-stack entry; the other option stays on the SMS page.
     */
    fun showSMSPageReturnReminder(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.return_reminder),
            context.getString(R.string.return_reminder_sms_des),
            PublicMsgOption(context.getString(R.string.stay_on_original_page)),
            PublicMsgOption(
                context.getString(R.string.confirm_return),
                optionAction = {
                    navHostController?.navigateUp()
                }
            )
        )
    }

    /**
     * isReSent picks which reload message and result handling are used. The spinner is cleared
     * only after the await, whatever the outcome.
     */
    private fun sendSMSAction(isReSent: Boolean) {
        viewModelScope.launch {
            showProgressFlow.value = true
            val reloadType =
                if (isReSent) TaxiReLoadType.SendSMSActionResend else TaxiReLoadType.SendSMSActionFirst
            val sendSMSDeferred = this.launchApiWithApiStatusForAsync(
                log, TaxiApplyViewModelSendSmsReloadMessage(this@TaxiApplyViewModel, isReSent),
                TaxiApplyViewModelSendSmsErrorMessage(this@TaxiApplyViewModel),
                TaxiApplyViewModelSendSmsRequestCall(this@TaxiApplyViewModel),
                TaxiApplyViewModelSendSmsResultHandler(this@TaxiApplyViewModel, isReSent)
            )
            sendSMSDeferred.await()
            showProgressFlow.value = false
        }
    }

    internal suspend fun checkOTP(): Response<*> {
        log("checkTaxiOTP $photoData ${smsSendData.smsCodeText}")
        return repository.checkOTP(CheckOTPRequest(phoneText, smsSendData.smsCodeText))
    }

    /**
     * Verifies the SMS code. The code must be exactly six digits (for example "12345" is rejected
     * locally) before the OTP request is made.
     */
    fun smsCodeVerity() {
        smsSendData.smsCodeErrorText = ""
        if (!Pattern.matches("[0-9]{6}", smsSendData.smsCodeText)) {
            smsSendData.smsCodeErrorText =
                context.getString(R.string.please_input_correct_verification_code)
            return
        }
        viewModelScope.launch {
            showProgressFlow.value = true
            val smsCodeVerityDeferred = this.launchApiWithApiStatusForAsync(
                log, SmsCodeVerityReloadAction(this@TaxiApplyViewModel),
                SmsCodeVerityErrorAction(this@TaxiApplyViewModel),
                SmsCodeVerityCheckOtp(this@TaxiApplyViewModel),
                SmsCodeVerityResultHandler(this@TaxiApplyViewModel)
            )
            smsCodeVerityDeferred.await()
            showProgressFlow.value = false
        }
    }
    //登入流程-end

    //填寫個資頁面-start
    internal suspend fun getSysInfo(): Response<*> {
        return repository.getSysInfo()
    }

    /**
     * Sends the phone number and aspxAuth, with the JWT token as a separate argument.
     */
    internal suspend fun getMemberInfo(): Response<*> {
        val jwtToken = preferenceHelper.getJWTToken()
        log("getTaxiMemberInfo phone: $phoneText")
        return repository.getTaxiMemberInfo(
            TaxiGetMemberInfoRequest(phoneText, aspxAuth ?: ""), jwtToken ?: ""
        )
    }

    /**
     * Loads the system info only when it is not cached. When the await reports failure, the
     * spinner stops and the flow ends. The form is reset and the page opened only if orgAreaList
     * is non-null afterwards.
     */
    internal fun enterWritePageHandle() {
        viewModelScope.launch(Dispatchers.IO) {
            showProgressFlow.value = true
            if (orgAreaList == null) {
                val lodSysInfoDeferred = this.launchApiWithApiStatusForAsync(
                    log, { showReloadMessage(TaxiReLoadType.EnterWritePage, context) },
                    ShowNetworkErrorAction(this@TaxiApplyViewModel),
                    GetSysInfoCall(this@TaxiApplyViewModel),
                    ApplySysInfoResponse(this@TaxiApplyViewModel)
                )
                val isSuccess = lodSysInfoDeferred.await()
                if (!isSuccess) {
                    showProgressFlow.value = false
                    return@launch
                }
            }
            showProgressFlow.value = false
            orgAreaList?.let {
                writePageInit()
                navigateRoute("PersonalInformationInput")
            }
        }
    }

    /**
     * Clears every form field so each visit to the write page starts empty.
     */
    private fun writePageInit() {
        nameText = ""
        referralCode = ""
        tempOrgArea = null
        selectOrgArea = null
        billingScheduleState = BillingScheduleState.No
    }

    /**
     * Builds the request from the form. For example, MultiTaxi with billing Yes sends 1 and 2,
     * Taxi sends null and 1, and any other category sends null and 2. A missing area is sent as an
     * empty id.
     */
    internal suspend fun writeMemberInfo(): Response<*> {
        val request = WriteTaxiBasicInfoRequest(
            phoneText,
            nameText,
            referralCode,
            selectOrgArea?.id ?: "",
            if (applyCategory == TaxiApplyCategory.MultiTaxi) {
                if (billingScheduleState == BillingScheduleState.Yes) 1 else 0
            } else {
                null
            },
            if (applyCategory != TaxiApplyCategory.Taxi) 2 else 1,
            aspxAuth ?: ""
        )
        return repository.writeTaxiBasicInfo(request, preferenceHelper.getJWTToken() ?: "")
    }

    /**
     * Trims the inputs before sending, so the stored and sent text match; for example, " abc "
     * becomes "abc".
     */
    fun writeMemberInfoHandle() {
        nameText = nameText.trim()
        referralCode = referralCode.trim()
        isWriteMemberInfoSuccess = false
        viewModelScope.launch(Dispatchers.IO) {
            showProgressFlow.value = true
            val writeMemberInfoDeferred = this.launchApiWithApiStatusForAsync(
                log, WriteMemberInfoReload(this@TaxiApplyViewModel),
                ShowNetworkErrorAction(this@TaxiApplyViewModel),
                { writeMemberInfo() },
                { r: StringResponse? -> handleWriteMemberInfoResponse(r) }
            )
            // Uses the isWriteMemberInfoSuccess value read after this await to decide whether the
            // upload page opens.
            writeMemberInfoDeferred.await()
            // The states are reset before the data upload page opens with the server's states.
            if (isWriteMemberInfoSuccess) {
                defaultUploadState()
                // enterDataUploadPageHandle starts its own IO coroutine and fetches fresh member
                // info that replaces the reset states.
                withContext(Dispatchers.Main) {
                    enterDataUploadPageHandle()
                }
            }
            showProgressFlow.value = false
        }
    }

    /**
     * The dialog's single option sends the user back to the login page.
     */
    fun showAllDocumentReviewing(context: Context) {
        dialogMsg.value.showDialog(
            context.getString(R.string.all_documents_reviewing),
            context.getString(R.string.all_documents_reviewing_content),
            PublicMsgOption(
                context.getString(R.string.return_to_login_page),
                optionAction = {
                    backToLoginPage()
                }
            )
        )
    }
    //填寫個資-頁面流程-end

    //資料上傳頁面-start

    internal fun enterDataUploadPageHandle() {
        // Makes sure the system info is loaded, fetches member info, refreshes the review states,
        // and then shows either the closed-case dialog or the upload page.
        viewModelScope.launch(Dispatchers.IO) {
            showProgressFlow.value = true
            if (orgAreaList == null) {
                val lodSysInfoDeferred = this.launchApiWithApiStatusForAsync(
                    log, { showReloadMessage(TaxiReLoadType.EnterDataLoadPage, context) },
                    ShowNetworkErrorAction(this@TaxiApplyViewModel),
                    GetSysInfoCall(this@TaxiApplyViewModel),
                    ApplySysInfoResponse(this@TaxiApplyViewModel)
                )
                val isSuccess = lodSysInfoDeferred.await()
                if (!isSuccess) {
                    showProgressFlow.value = false
                    return@launch
                }
            }
            // Continues only when the system info is available; otherwise the spinner stops and
            // the flow ends.
            orgAreaList?.let {

            } ?: run {
                showProgressFlow.value = false
                return@launch
            }
            // Cleared so that a non-null taxiInfo after the await can only come from this request.
            taxiInfo = null
            val getMemberInfoDeferred = this.launchApiWithApiStatusForAsync(
                log, ShowReloadMessageAction(this@TaxiApplyViewModel),
                ShowNetworkErrorAction(this@TaxiApplyViewModel),
                { getMemberInfo() },
                GetMemberInfoResponseAction(this@TaxiApplyViewModel)
            )
            val isSuccess = getMemberInfoDeferred.await()
            if (!isSuccess) {
                showProgressFlow.value = false
                return@launch
            }
            taxiInfo?.let {
                // checkDataUploadState writes Compose state and navigation touches the
                // NavController, so both run on Main.
                withContext(Dispatchers.Main) {
                    checkDataUploadState()
                    // A memStatus of "2" shows the CaseClosed dialog instead of navigating.
                    // Otherwise the page opens only if it is not already the current route, so no
                    // second copy is pushed.
                    if (it.memStatus == "2") {
                        showBackToLoginMessage(TaxiBackToLogin.CaseClosed)
                    } else if (navHostDestination() != "PersonalDataUpload") {
                        navHostController?.navigate("PersonalDataUpload")
                    }
                }
            }
            showProgressFlow.value = false
        }
    }

    /**
     * Empty when there is no member info or no message for the self photo.
     */
    fun getSelfPhotoErrorMsg(): String {
        return taxiInfo?.auditing?.zPaper?.stsMsg ?: ""
    }

    /**
     * SelfPhoto always asks before leaving; every other page asks only while its page state
     * reports pending uploads. Without a dialog, the back stack pops to PersonalDataUpload and the
     * page state's backAction runs.
     */
    override fun checkUploadPageBackActon(uploadPage: TaxiUploadPage) {
        val needShowDialog = when (uploadPage) {
            TaxiUploadPage.SelfPhoto -> true
            TaxiUploadPage.IdCard -> idCardPageState.needUpload()
            TaxiUploadPage.DrivingLicense -> plPageState.needUpload()
            TaxiUploadPage.PracticeRegistration -> prPageState.needUpload()
            TaxiUploadPage.CarLicense -> clPageState.needUpload()
            TaxiUploadPage.BankAccount -> paPageState.needUpload()
            TaxiUploadPage.ThirdPartyLiability -> tlPageState.needUpload()
            TaxiUploadPage.Vehicle -> vcPageState.needUpload()
        }
        if (needShowDialog) {
            showReturnReminderToRouteNamePage(
                context, "PersonalDataUpload", uploadPage
            )
        } else {
            navHostController?.popBackStack(
                route = "PersonalDataUpload", inclusive = false
            )
            uploadPageBackAction(uploadPage)
        }
    }

    /**
     * Continue edit only closes the dialog. Leaving without saving pops back to routeName (keeping
     * it) and runs that page's backAction; the default SelfPhoto has no backAction branch, so it
     * only pops.
     */
    fun showReturnReminderToRouteNamePage(
        context: Context,
        routeName: String,
        uploadPage: TaxiUploadPage = TaxiUploadPage.SelfPhoto
    ) {
        dialogMsg.value.showDialog(
            context.getString(R.string.return_reminder),
            context.getString(R.string.return_reminder_data_write_des),
            PublicMsgOption(context.getString(R.string.continue_edit)),
            PublicMsgOption(
                context.getString(R.string.return_without_saving),
                optionAction = {
                    navHostController?.popBackStack(route = routeName, inclusive = false)
                    uploadPageBackAction(uploadPage)
                }
            )
        )
    }

    /**
     * Turns the server's auditing data into page states and summary states. With no taxiInfo,
     * every summary returns to its default.
     */
    internal fun checkDataUploadState() {
        taxiInfo?.let {
            // Only "1" counts as PASSED; any other value, including null, shows VERIFYING.
            personDataUiState =
                if (it.memStatus != "1") PersonDataUiState.VERIFYING else PersonDataUiState.PASSED

            val zPaper = it.auditing?.zPaper
            photoErrorMsg = zPaper?.stsMsg ?: ""
            selfPhotoUiState = StsType.switchStsToState(zPaper?.stsType, zPaper?.picUrl)

            val fPaper = it.auditing?.fPaper
            idCardPageState.updateState(fPaper)
            // Double-sided documents combine the front and back states through stsGroupStateCheck.
            idCardUiState = uiStateCheckForLicenseInfo(fPaper)

            val gDrvrLic = it.auditing?.gDrvrLic
            plPageState.updateState(gDrvrLic)
            professionalLicenseUiState = uiStateCheckForLicenseInfo(gDrvrLic)

            val iDrvrLic = it.auditing?.iDrvrLic
            prPageState.updateState(iDrvrLic)
            practiceRegistrationUiState = uiStateCheckForLicenseInfo(iDrvrLic)

            val hDrvrLic = it.auditing?.hDrvrLic
            clPageState.updateState(hDrvrLic)
            // Single-sided documents take the state of their one picture directly.
            carLicenseUiState = StsType.switchStsToState(hDrvrLic?.stsType, hDrvrLic?.picUrl)

            val pPaper = it.auditing?.pPaper
            paPageState.updateState(pPaper)
            chinaTrustPassbookUiState = StsType.switchStsToState(pPaper?.stsType, pPaper?.picUrl)

            val xDrvrLic = it.auditing?.xDrvrLic
            tlPageState.updateState(xDrvrLic)
            thirdPartyLiabilityUiState =
                StsType.switchStsToState(xDrvrLic?.stsType, xDrvrLic?.picUrl)

            val wPaper = it.auditing?.wPaper
            vcPageState.updateState(wPaper)

            // The vehicle summary combines all five photos, so one photo still under review keeps
            // the whole group in VERIFYING.
            vehicleConditionUiState = stsGroupStateCheck(
                switchVehicleToState(wPaper?.head), switchVehicleToState(wPaper?.rear),
                switchVehicleToState(wPaper?.right), switchVehicleToState(wPaper?.left),
                switchVehicleToState(wPaper?.backSeat)
            )
        } ?: run {
            defaultUploadState()
        }
    }

    fun defaultUploadState() {
        personDataUiState = PersonDataUiState.VERIFYING
        selfPhotoUiState = DocumentsVerifyState.NONE
        idCardUiState = DocumentsVerifyState.NONE
        professionalLicenseUiState = DocumentsVerifyState.NONE
        practiceRegistrationUiState = DocumentsVerifyState.NONE
        carLicenseUiState = DocumentsVerifyState.NONE
        chinaTrustPassbookUiState = DocumentsVerifyState.NONE
        thirdPartyLiabilityUiState = DocumentsVerifyState.NONE
        vehicleConditionUiState = DocumentsVerifyState.NONE
    }

    /**
     * A null detail passes null type and URL to switchStsToState.
     */
    fun switchVehicleToState(
        detail: VehicleAppearanceDetail?
    ) = StsType.switchStsToState(detail?.stsType, detail?.picUrl)

    /**
     * stsType and picUrl describe the front, and stsTypeB and picUrlB describe the back.
     */
    fun uiStateCheckForLicenseInfo(
        licenseInfo: TMSTaxiLicenseInfo?
    ): DocumentsVerifyState {
        return stsGroupStateCheck(
            StsType.switchStsToState(licenseInfo?.stsType, licenseInfo?.picUrl),
            StsType.switchStsToState(licenseInfo?.stsTypeB, licenseInfo?.picUrlB)
        )
    }

    /**
     * Returns PASSED only if every state is PASSED, which includes an empty list. Otherwise
     * VERIFYING wins over ERROR, and ERROR wins over NONE. For example, (PASSED, VERIFYING, ERROR)
     * gives VERIFYING, (PASSED, ERROR, NONE) gives ERROR, and (PASSED, NONE) gives NONE.
     */
    fun stsGroupStateCheck(vararg states: DocumentsVerifyState): DocumentsVerifyState {
        for (state in states) {
            if (state != DocumentsVerifyState.PASSED) {
                for (innerState in states) {
                    if (innerState == DocumentsVerifyState.VERIFYING) {
                        return DocumentsVerifyState.VERIFYING
                    }
                }
                for (innerState in states) {
                    if (innerState == DocumentsVerifyState.ERROR) {
                        return DocumentsVerifyState.ERROR
                    }
                }
                return DocumentsVerifyState.NONE
            }
        }
        return DocumentsVerifyState.PASSED
    }

    /**
     * Collects the items to upload for one page, then starts the upload. SelfPhoto always has
     * exactly one item, First; the other pages append only what their page state reports as
     * needing upload.
     */
    override fun uploadLicenseFromUploadPage(page: TaxiUploadPage) {
        val progress = TaxiUploadProgress(page)
        when (page) {
            TaxiUploadPage.SelfPhoto -> progress.listLoadItem.add(TaxiUploadOption.First)
            TaxiUploadPage.IdCard -> idCardPageState.checkNeedUpload(progress.listLoadItem)
            TaxiUploadPage.DrivingLicense -> plPageState.checkNeedUpload(progress.listLoadItem)
            TaxiUploadPage.PracticeRegistration -> prPageState.checkNeedUpload(progress.listLoadItem)
            TaxiUploadPage.CarLicense -> clPageState.checkNeedUpload(progress.listLoadItem)
            TaxiUploadPage.BankAccount -> paPageState.checkNeedUpload(progress.listLoadItem)
            TaxiUploadPage.ThirdPartyLiability -> tlPageState.checkNeedUpload(progress.listLoadItem)
            TaxiUploadPage.Vehicle -> vcPageState.checkNeedUpload(progress.listLoadItem)
        }
        uploadProgress = progress
        uploadLicenseHandle()
    }

    /**
     * Maps a page and item to the type code sent with the upload. For example, IdCard with Second
     * gives "FB". An item that does not belong to the page, such as VehicleFront on IdCard, gives
     * "".
     */
    fun getLicTypeString(page: TaxiUploadPage, option: TaxiUploadOption): String {
        return when (page) {
            TaxiUploadPage.SelfPhoto -> "Z"
            TaxiUploadPage.IdCard -> when (option) {
                TaxiUploadOption.First -> "F"
                TaxiUploadOption.Second -> "FB"
                else -> ""
            }
            TaxiUploadPage.DrivingLicense -> when (option) {
                TaxiUploadOption.First -> "G"
                TaxiUploadOption.Second -> "GB"
                else -> ""
            }
            TaxiUploadPage.PracticeRegistration -> when (option) {
                TaxiUploadOption.First -> "I"
                TaxiUploadOption.Second -> "IB"
                else -> ""
            }
            TaxiUploadPage.CarLicense -> "H"
            TaxiUploadPage.BankAccount -> "P"
            TaxiUploadPage.ThirdPartyLiability -> "X"
            TaxiUploadPage.Vehicle -> when (option) {
                TaxiUploadOption.VehicleFront -> "WH"
                TaxiUploadOption.VehicleRear -> "WT"
                TaxiUploadOption.VehicleRight -> "WR"
                TaxiUploadOption.VehicleLeft -> "WL"
                TaxiUploadOption.VehicleInterior -> "WI"
                else -> ""
            }
        }
    }

    /**
     * Requires uploadInfo to be set first, which uploadLicenseHandle does before each call.
     */
    internal suspend fun uploadLicense(): Response<*> {
        val jwtToken = preferenceHelper.getJWTToken()
        return repository.uploadTaxiLicense(uploadInfo!!, jwtToken ?: "")
    }

    fun uploadLicenseHandle() {
        viewModelScope.launch {
            showProgressFlow.value = true
            uploadProgress?.let { progress ->
                val page = progress.page
                isUploadFail = false
                // Upload the pending items one at a time until done or one fails
                while (!isUploadFail && progress.listLoadItem.isNotEmpty()) {
                    // Always takes the head item. Because an item is removed only after success, a
                    // retry starts with the same item.
                    val option = progress.listLoadItem[0]
                    val licTypeString = getLicTypeString(page, option)
                    // The self photo comes from photoData.cropBitmap and the rest from each page
                    // state's bitmap for the item. A missing bitmap is sent as an empty string.
                    val base64 = when (page) {
                        TaxiUploadPage.SelfPhoto ->
                            photoData.cropBitmap?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.IdCard ->
                            idCardPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.DrivingLicense ->
                            plPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.PracticeRegistration ->
                            prPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.ThirdPartyLiability ->
                            tlPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.BankAccount ->
                            paPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.CarLicense ->
                            clPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                        TaxiUploadPage.Vehicle ->
                            vcPageState.getOptionBitmap(option)?.let { ImageUtils.toJpgBase64(it) }
                    }
                    setUploadInfo(
                        UploadLicenseRequest(
                            phoneText, licTypeString, base64 ?: "", serId ?: "", aspxAuth ?: ""
                        )
                    )
                    val uploadLicenseDeferred = this.launchApiWithApiStatusForAsync(
                        log, UploadLicenseReloadAction(this@TaxiApplyViewModel),
                        UploadLicenseErrorAction(this@TaxiApplyViewModel),
                        UploadLicenseUpload(this@TaxiApplyViewModel),
                        { r: BaseModResponse? -> UploadLicenseResultHandler(this@TaxiApplyViewModel)(r) }
                    )
                    uploadLicenseDeferred.await()
                    // For example, an IdCard batch [First, Second] uploads "F" and then "FB"; if
                    // "FB" fails, Second stays in the list for the next reload.
                    if (!isUploadFail) {
                        progress.listLoadItem.remove(option)
                    }
                }
                showProgressFlow.value = false
                // Only a fully successful batch clears the request and progress, then refreshes
                // member info so the upload page shows the server's new states.
                if (progress.listLoadItem.isEmpty() && !isUploadFail) {
                    setUploadInfo(null)
                    uploadProgress = null
                    getMemberInfoBackToDataUploadPage()
                }
            }
        }
    }

    /**
     * Fetches member info after a successful upload, refreshes the review states, and pops back to
     * PersonalDataUpload.
     */
    private fun getMemberInfoBackToDataUploadPage() {
        viewModelScope.launch(Dispatchers.IO) {
            showProgressFlow.value = true
            val getMemberInfoDeferred = this.launchApiWithApiStatusForAsync(
                log, ShowReloadMessageAction(this@TaxiApplyViewModel),
                ShowNetworkErrorAction(this@TaxiApplyViewModel),
                { getMemberInfo() },
                GetMemberInfoResponseAction(this@TaxiApplyViewModel)
            )
            getMemberInfoDeferred.await()
            if (!getMemberInfoDeferred.await()) {
                showProgressFlow.value = false
                return@launch
            }
            taxiInfo?.let {
                withContext(Dispatchers.Main) {
                    checkDataUploadState()
                    navHostController?.popBackStack(route = "PersonalDataUpload", inclusive = false)
                }
            }
            showProgressFlow.value = false
        }
    }

    //資料上傳頁面-end

    fun finishActivity() {
        // Raises the flow that asks the screen to finish.
        finishFlow.value = true
    }

    fun backToLoginPage() {
        isBackToLogin.value = true
    }

    /**
     * Exposes photoData through BaseTaxiModel.
     */
    override val photoDataRef get() = photoData

    /**
     * These three methods only raise request flags in photoData; none of them clears a flag.
     */
    override fun checkPermission() {
        photoData.needCheckPermission.value = true
    }

    override fun takePhoto() {
        photoData.isTakePhoto.value = true
    }

    override fun selectPhoto() {
        photoData.isSelectPhoto.value = true
    }

    /**
     * Decodes the picked image, applies ImageUtils.rotateBitmapByExif, picks a crop type from the
     * current help page, and opens the matching edit page. A null uri, a stream that fails to
     * open, or an image that fails to decode stops before anything changes.
     */
    fun takePhotoSuccess(context: Context, uri: Uri?) {
        uri?.let { mUri ->
            context.contentResolver.openInputStream(mUri)?.let { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                stream.close()
                if (bitmap == null) return
                // Decoding consumed the first stream, so the EXIF data is read from a fresh one
                val ei = context.contentResolver.openInputStream(mUri)?.use { ExifInterface(it) }
                    ?: ExifInterface(stream)
                photoData.bitmap = ImageUtils.rotateBitmapByExif(bitmap!!, ei, log)
                // Vehicle help pages get a VehicleCropType; every other help page gets a
                // CropImageType.
                val isVehiclePage = vehicleTypeList.contains(photoData.helpPager)
                if (isVehiclePage) {
                    photoData.vehicleCropType = when (photoData.helpPager) {
                        ApplyHelpEnum.VehicleFrontPhoto -> VehicleCropType.Front
                        ApplyHelpEnum.VehicleLeftPhoto -> VehicleCropType.Left
                        ApplyHelpEnum.VehicleRightPhoto -> VehicleCropType.Right
                        ApplyHelpEnum.VehicleRearPhoto -> VehicleCropType.Rear
                        ApplyHelpEnum.VehicleInteriorPhoto -> VehicleCropType.Interior
                        else -> VehicleCropType.Front
                    }
                } else {
                    // Identity card, driving licence and car licence photos use HorizontalFrame;
                    // every other help page uses Box.
                    photoData.cropImageType = when (photoData.helpPager) {
                        ApplyHelpEnum.IDCardFront, ApplyHelpEnum.IDCardBack,
                        ApplyHelpEnum.DrivingLicenseFront, ApplyHelpEnum.DrivingLicenseBack,
                        ApplyHelpEnum.CarLicenseBack -> CropImageType.HorizontalFrame
                        ApplyHelpEnum.PracticeRegistrationFront, ApplyHelpEnum.PracticeRegistrationBack,
                        ApplyHelpEnum.ThirdPartyLiabilityInsurance, ApplyHelpEnum.PassbookAccount,
                        ApplyHelpEnum.PersonalHeadshot -> CropImageType.Box
                        else -> CropImageType.Box
                    }
                }
                // launchSingleTop avoids stacking a second copy when the edit page is already on
                // top. Any navigation error is recorded to Crashlytics instead of crashing the
                // app.
                viewModelScope.launch(Dispatchers.Main) {
                    try {
                        navHostController?.navigate(
                            route = if (isVehiclePage) "EditVehicleConditionPhotoPage" else "EditPhotoPage",
                            builder = {
                                launchSingleTop = true
                            }
                        )
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    /**
     * Shows the pick-media loading flag for 2500 ms and then clears it.
     */
    override fun showPickMediaLoading() {
        viewModelScope.launch {
            photoData.pickMediaLoading = true
            delay(2500L)
            photoData.pickMediaLoading = false
        }
    }

    /**
     * A headshot is kept as cropped. Every other document is passed with the drawable
     * ic_company_use and startPx to ImageUtils.combineImageForTwoBimap. The crop size is stored,
     * and the flow then moves to the confirm page.
     */
    override fun setCropBitmapResult(bitmap: Bitmap, widthDp: Dp, heightDp: Dp, startPx: Float) {
        if (photoData.helpPager == ApplyHelpEnum.PersonalHeadshot) {
            photoData.cropBitmap = bitmap
        } else {
            val finalBitmap = BitmapFactory.decodeResource(
                context.resources, R.drawable.ic_company_use
            )
            photoData.cropBitmap = ImageUtils.combineImageForTwoBimap(
                bitmap,
                finalBitmap!!,
                startPx
            )
        }
        photoData.cropWidthDp = widthDp
        photoData.cropHeightDp = heightDp
        viewModelScope.launch {
            navigateRoute("ConfirmPhotoPage")
        }
    }

    /**
     * Takes 32 dp off the width and scales the height by the same ratio. For example, 360×240 dp
     * becomes 328 dp wide and 240 × 328/360 ≈ 218.7 dp high.
     */
    override fun setCropBitmapVehicleResult(bitmap: Bitmap, widthDp: Dp, heightDp: Dp) {
        val newWidthDp = widthDp - 32.dp
        val newHeightDp = heightDp * (newWidthDp / widthDp)
        photoData.cropWidthDp = newWidthDp
        photoData.cropHeightDp = newHeightDp
        photoData.cropBitmap = bitmap
        viewModelScope.launch {
            navigateRoute("ConfirmPhotoPage")
        }
    }

    /**
     * Stores the confirmed crop in the review slot that matches the current help page, then pops
     * back to that document page, keeping it. A help page with no branch here does nothing.
     */
    override fun confirmPhotoHandle() {
        when (photoData.helpPager) {
            ApplyHelpEnum.IDCardFront -> {
                idCardPageState.frontReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(route = "IDCardPage", inclusive = false)
            }
            ApplyHelpEnum.IDCardBack -> {
                idCardPageState.backReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(route = "IDCardPage", inclusive = false)
            }
            ApplyHelpEnum.DrivingLicenseFront -> {
                plPageState.frontReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "ProfessionalLicensePage", inclusive = false
                )
            }
            ApplyHelpEnum.DrivingLicenseBack -> {
                plPageState.backReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "ProfessionalLicensePage", inclusive = false
                )
            }
            ApplyHelpEnum.PracticeRegistrationFront -> {
                prPageState.frontReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "PracticeRegistration", inclusive = false
                )
            }
            ApplyHelpEnum.PracticeRegistrationBack -> {
                prPageState.backReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "PracticeRegistration", inclusive = false
                )
            }
            ApplyHelpEnum.PassbookAccount -> {
                paPageState.review.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "PassbookAccountPage", inclusive = false
                )
            }
            ApplyHelpEnum.CarLicenseBack -> {
                clPageState.review.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "CarLicense", inclusive = false
                )
            }
            ApplyHelpEnum.ThirdPartyLiabilityInsurance -> {
                tlPageState.review.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "ThirdPartyLiabilityInsurance", inclusive = false
                )
            }
            // The headshot has no review slot and is uploaded right away.
            ApplyHelpEnum.PersonalHeadshot -> {
                uploadLicenseFromUploadPage(TaxiUploadPage.SelfPhoto)
            }
            ApplyHelpEnum.VehicleFrontPhoto -> {
                vcPageState.frontReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "VehicleConditionPhoto", inclusive = false
                )
            }
            ApplyHelpEnum.VehicleRightPhoto -> {
                vcPageState.rightReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "VehicleConditionPhoto", inclusive = false
                )
            }
            ApplyHelpEnum.VehicleLeftPhoto -> {
                vcPageState.leftReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "VehicleConditionPhoto", inclusive = false
                )
            }
            ApplyHelpEnum.VehicleRearPhoto -> {
                vcPageState.rearReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "VehicleConditionPhoto", inclusive = false
                )
            }
            ApplyHelpEnum.VehicleInteriorPhoto -> {
                vcPageState.seatReview.let {
                    it.bitmap = photoData.cropBitmap
                }
                navHostController?.popBackStack(
                    route = "VehicleConditionPhoto", inclusive = false
                )
            }
        }
    }

    /**
     * Gives the page to return to from the photo flow for the current help page; the headshot and
     * any unlisted page return to PersonalDataUpload.
     */
    fun getRouteNameFromHelpPagerBack(): String {
        val routeName = when (photoData.helpPager) {
            ApplyHelpEnum.IDCardFront, ApplyHelpEnum.IDCardBack -> "IDCardPage"
            ApplyHelpEnum.DrivingLicenseFront, ApplyHelpEnum.DrivingLicenseBack -> "ProfessionalLicensePage"
            ApplyHelpEnum.PracticeRegistrationFront, ApplyHelpEnum.PracticeRegistrationBack -> "PracticeRegistration"
            ApplyHelpEnum.ThirdPartyLiabilityInsurance -> "ThirdPartyLiabilityInsurance"
            ApplyHelpEnum.CarLicenseBack -> "CarLicense"
            ApplyHelpEnum.PersonalHeadshot -> "PersonalDataUpload"
            ApplyHelpEnum.PassbookAccount -> "PassbookAccountPage"
            ApplyHelpEnum.VehicleFrontPhoto, ApplyHelpEnum.VehicleLeftPhoto,
            ApplyHelpEnum.VehicleRightPhoto, ApplyHelpEnum.VehicleRearPhoto,
            ApplyHelpEnum.VehicleInteriorPhoto -> "VehicleConditionPhoto"
            else -> "PersonalDataUpload"
        }
        return routeName
    }

    /**
     * Switches to Main before navigating, so IO coroutines can call it.
     */
    suspend fun navigateRoute(routeName: String) {
        withContext(Dispatchers.Main) {
            navHostController?.navigate(routeName)
        }
    }

    /**
     * Reruns the whole flow named by the reload type; types without a branch are ignored.
     */
    fun reloadOption(type: TaxiReLoadType) {
        when (type) {
            TaxiReLoadType.CheckStatus -> checkStateAction()
            TaxiReLoadType.SendSMSActionFirst -> sendSMSAction(false)
            TaxiReLoadType.SendSMSActionResend -> sendSMSAction(true)
            TaxiReLoadType.SmsCodeVerity -> smsCodeVerity()
            TaxiReLoadType.EnterWritePage -> enterWritePageHandle()
            TaxiReLoadType.EnterDataLoadPage -> enterDataUploadPageHandle()
            TaxiReLoadType.WriteMemberInfo -> writeMemberInfoHandle()
            TaxiReLoadType.UploadLicense -> uploadLicenseHandle()
            else -> {}
        }
    }

    /**
     * Runs the page state's backAction when leaving an upload page; SelfPhoto has no page state
     * and does nothing.
     */
    private fun uploadPageBackAction(uploadPage: TaxiUploadPage) {
        when (uploadPage) {
            TaxiUploadPage.IdCard -> idCardPageState.backAction()
            TaxiUploadPage.PracticeRegistration -> prPageState.backAction()
            TaxiUploadPage.CarLicense -> clPageState.backAction()
            TaxiUploadPage.Vehicle -> vcPageState.backAction()
            TaxiUploadPage.BankAccount -> paPageState.backAction()
            TaxiUploadPage.ThirdPartyLiability -> tlPageState.backAction()
            TaxiUploadPage.DrivingLicense -> plPageState.backAction()
            else -> {}
        }
    }
}
