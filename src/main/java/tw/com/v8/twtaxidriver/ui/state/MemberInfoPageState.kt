/*
 * Holds the Compose-observable state and actions behind the member-info and password-change
 * screens. Document checks branch on the driver type. Sub drivers load system info (only while
 * none is cached), then the notice list, then member info. Other drivers load a notice list and
 * map it onto taxiDriving or taxiCoPilot. Each load runs in viewModelScope through
 * launchApiWithApiStatusForAsync with handler objects built from this instance, and awaits it so
 * the steps run one after another. isLoadSuccess carries the outcome from those handlers back to
 * the waiting coroutine. The password flow validates input, calls the check or reset API, then
 * navigates through the view model's nav controller.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.launchApiWithApiStatusForAsync
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.CheckPasswordRequest
import tw.com.v8.twtaxidriver.model.CheckPasswordResponse
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.GetMemberInfoRequest
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.model.LicenseNoticeInfo
import tw.com.v8.twtaxidriver.model.ReSetPwdRequest
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.model.TMSAgentInfo
import tw.com.v8.twtaxidriver.model.VehicleAppearanceNotice
import tw.com.v8.twtaxidriver.repository.MainApiRepository
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageOption
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.page.main.setInfoValueMask
import tw.com.v8.twtaxidriver.ui.page.main.TaxiMemberInfo
import tw.com.v8.twtaxidriver.ui.state.apply.LicenseDisplayState
import tw.com.v8.twtaxidriver.ui.state.apply.TaxiCoPilot
import tw.com.v8.twtaxidriver.ui.state.apply.TaxiDriving
import tw.com.v8.twtaxidriver.ui.state.apply.TaxiLicenseOptionState

class MemberInfoPageState(
    val viewModel: MainViewModel,
    private val apiRepository: MainApiRepository,
) {
    var isLoading by mutableStateOf(false)
    var driverType by mutableStateOf<Driver.DriverType?>(null)
    var accountText by mutableStateOf<String?>(null)
    val emailText by mutableStateOf<String?>(null)

    val startPageUpdate = MutableStateFlow<ChauffeurPageOption?>(null)
    val startPageTaxiUpdate = MutableStateFlow<TaxiPageOption?>(null)

    /**
     * Chooses the co-pilot variants of the license notices in getTaxiLicenseNotice and
     * checkTaxiNoticeState; when false the main-driver notices are used.
     */
    var isSelectCoPilot: Boolean by mutableStateOf(false)
    var taxiMemberInfo by mutableStateOf<TaxiMemberInfo?>(null)

    val plOptionState = LicenseDisplayState(R.string.professional_license)
    val gcOptionState = LicenseDisplayState(R.string.good_people_card)
    val ncOptionState = LicenseDisplayState(R.string.no_accident_certificate)
    val idCardOptionState = LicenseDisplayState(R.string.personal_id)
    var originPasswordErrorTxt by mutableStateOf("")
    var originPassword by mutableStateOf("")
    var changePasswordText by mutableStateOf("")
    var changePasswordErrorText by mutableStateOf("")
    var changeRePasswordText by mutableStateOf("")
    var changeRePasswordErrorText by mutableStateOf("")

    val taxiDriving = TaxiDriving()
    val taxiCoPilot = TaxiCoPilot()
    /**
     * This class only reads the notice and never assigns it, so it must be filled before
     * checkDocumentsStatus runs; otherwise that method shows the API-error toast and checks no
     * documents.
     */
    var licenseNotice: LicenseNoticeInfo? = null
    var otp: String? = null
    var serId: String? = null
    /**
     * While this is null, each checkSubDriveDocumentState run loads system info first; once it is
     * set, that request is skipped.
     */
    var sysInfoList: List<SimpleSysInfo>? = null
    var tmsAgentInfo: TMSAgentInfo? = null


    /**
     * Reset to false at the start of each load and read after the awaited call, so it is true
     * afterward only if a result handler set it during that call.
     */
    var isLoadSuccess = false


    /**
     * Returns null when no notice is loaded or for any page option other than the four listed.
     * Only DriverLicense and PracticeRegistration have co-pilot variants; the other two options
     * use the same notice for both roles.
     */
    fun getTaxiLicenseNotice(option: TaxiPageOption): LicenseNotice? {
        return licenseNotice?.let { notice ->
            when (option) {
                TaxiPageOption.DriverLicense -> if (isSelectCoPilot) notice.gNoticeSub else notice.gNotice
                TaxiPageOption.PracticeRegistration -> if (isSelectCoPilot) notice.licRegSub else notice.licReg
                TaxiPageOption.CarLicense -> notice.vehLic
                TaxiPageOption.ThirdPartyLiability -> notice.thirdParty
                else -> null
            }
        }
    }

    fun getVehicleNotice(): VehicleAppearanceNotice? {
        return licenseNotice?.vehSeries
    }

    /**
     * Clears all six password input and error fields; savePassword calls it after a successful
     * reset so the next visit starts empty.
     */
    fun passwordPageInit() {
        originPasswordErrorTxt = ""
        originPassword = ""
        changePasswordText = ""
        changePasswordErrorText = ""
        changeRePasswordText = ""
        changeRePasswordErrorText = ""
    }

    /**
     * Sub drivers return early because their coroutine clears isLoading itself. All other drivers
     * go through licenseNotice: if it has a slave, the bottom UI is asked to pick a pilot role
     * instead of checking documents now.
     */
    fun checkDocumentsStatus() {
        driverType = ApplicationStateManager.driver?.driverType
        accountText = setInfoValueMask(viewModel.personalScreenState.memberInfoState.account)
        if (driverType == Driver.DriverType.SUB_DRIVE) {
            checkSubDriveDocumentState()
            viewModel.changeMandatoryNavigateName("MemberInfo", "subDrive memberInfo")
            return
        }

        licenseNotice?.let { notice ->
            this.log.debug("checkDocumentsStatus: ${notice.hasSlave}")
            if (notice.hasSlave == true) {
                viewModel.personalScreenState.isSelectPilotInBottomUi = true
            } else {
                checkTaxiState()
            }
        } ?: kotlin.run {
            viewModel.toastMsgFlow.value = "API異常"
            this.log.debug("checkDocumentsStatus null")
        }
        isLoading = false
    }

    /**
     * Logs the call and passes the repository's raw response through; it is used as the request
     * step of the system-info load.
     */
    internal suspend fun getSysInfo(): Response<*> {
        viewModel.log.info("getSysInfo")
        return apiRepository.applyRepository.getSysInfo()
    }

    /**
     * With isOnlyLoadMemberInfo set to true, the notice-list request is skipped and member info is
     * always loaded. This is the reload path for ReLoadForMemberInfo.GetMemberInfo.
     */
    fun checkSubDriveDocumentState(isOnlyLoadMemberInfo: Boolean = false) {
        viewModel.log.info("checkSubDriveDocumentState: $isOnlyLoadMemberInfo")
        viewModel.viewModelScope.launch {
            isLoading = true
            isLoadSuccess = false
            if (sysInfoList == null) {
                viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                    viewModel.log, SysInfoTimeOutHandler(this@MemberInfoPageState, isOnlyLoadMemberInfo),
                    SysInfoErrorHandler(this@MemberInfoPageState), SysInfoRequest(this@MemberInfoPageState),
                    SysInfoResultHandler(this@MemberInfoPageState)
                ).await()
            }

            // Member info is only loaded when the notice list succeeded or was skipped
            var isContinue = true
            // The member-info request runs only if the notice-list call left isLoadSuccess true.
            // When the notice step is skipped, isContinue keeps its default of true.
            if (!isOnlyLoadMemberInfo) {
                viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                    viewModel.log, NoticeTimeOutHandler(this@MemberInfoPageState),
                    NoticeErrorHandler(this@MemberInfoPageState), NoticeRequest(this@MemberInfoPageState),
                    NoticeListHandler(this@MemberInfoPageState)
                ).await()
                isContinue = isLoadSuccess
            }

            if (isContinue) {
                viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                    viewModel.log, GetMemberInfoTimeout(this@MemberInfoPageState),
                    GetMemberInfoError(this@MemberInfoPageState), ::getMemberInfo,
                    block = { response: GetMemberInfoResponse? -> handleGetMemberInfoResponse(this@MemberInfoPageState, response) }
                ).await()
            }

            isLoading = false
        }
    }

    /**
     * With isOnlyLoadNotice set to true, the notices are still applied after a successful load,
     * but the mandatory navigate name is not changed.
     */
    fun checkTaxiState(isOnlyLoadNotice: Boolean = false) {
        viewModel.viewModelScope.launch {
            isLoading = true
            isLoadSuccess = false
            viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                viewModel.log, CheckDocumentStateTimeout(this@MemberInfoPageState),
                ShowNoticeListError(this@MemberInfoPageState), NoticeListReference(this@MemberInfoPageState),
                NoticeResultHandler(viewModel.viewModelScope, this@MemberInfoPageState)
            ).await()
            // Notices are mapped onto the taxi states only after a successful load; a failure is
            // only logged.
            if (isLoadSuccess) {
                checkTaxiNoticeState()
                if (!isOnlyLoadNotice) {
                    viewModel.changeMandatoryNavigateName("MemberInfo", "taxi memberInfo")
                }
            } else {
                this.log.info("getNoticeList fail")
            }
            isLoading = false
        }
    }

    /**
     * In both branches the last document in check order that returns a state becomes lastOption.
     * For example, if driving and car-license checks return states and the rest return null, the
     * car-license state is passed.
     */
    private fun checkTaxiNoticeState() {
        licenseNotice?.let { notice ->
            this.log.debug("checkTaxiNoticeState isCoPilot: $isSelectCoPilot")
            if (isSelectCoPilot) {
                taxiCoPilot.run {
                    val drivingState = drivingLicenseState
                        .checkLicenseNotice(notice.gNoticeSub)
                    val practiceState = practiceRegistrationState
                        .checkLicenseNotice(notice.licRegSub)
                    val vState = vehicleState
                        .checkVehicleNotice(notice.vehSeries)
                    checkOrder(
                        lastOption = vState ?: practiceState ?: drivingState
                    )
                }
            } else {
                var targetState: TaxiLicenseOptionState? = null
                taxiDriving.run {
                    // The third-party insurance check below runs only for SP_CAR drivers; it is
                    // recomputed from ApplicationStateManager on every call.
                    isMultiTaxi =
                        ApplicationStateManager.driver?.driverType == Driver.DriverType.SP_CAR
                    drivingLicenseState.checkLicenseNotice(notice.gNotice)
                        ?.let { targetState = it }
                    practiceRegistrationState.checkLicenseNotice(notice.licReg)
                        ?.let { targetState = it }
                    carLicenseState.checkLicenseNotice(notice.vehLic)
                        ?.let { targetState = it }
                    if (isMultiTaxi) {
                        thirdPartyState.checkLicenseNotice(notice.thirdParty)
                            ?.let { targetState = it }
                    }
                    vehicleState.checkVehicleNotice(notice.vehSeries)
                        ?.let { targetState = it }

                    checkOrder(lastOption = targetState)
                }
            }
        }
    }


    /**
     * Refreshes the four chauffeur document displays from the loaded notice. Without a notice, all
     * four are reset with default_().
     */
    fun checkNoticeState() {
        val context = viewModel.context
        licenseNotice?.let {
            idCardOptionState.checkLicenseNotice(it.fNotice, context, false)
            plOptionState.checkLicenseNotice(it.gNotice, context)
            gcOptionState.checkLicenseNotice(it.mNotice, context)
            ncOptionState.checkLicenseNotice(it.nNotice, context)
        } ?: kotlin.run {
            plOptionState.default_()
            gcOptionState.default_()
            ncOptionState.default_()
            idCardOptionState.default_()
        }
    }

    /**
     * The dialog's reload button re-runs the request chosen by type through reloadOption, so the
     * user can retry after a network failure.
     */
    internal fun showTimeOutMessage(type: ReLoadForMemberInfo) {
        val context = viewModel.context
        val title = context.getString(R.string.title_network_error)
        val content = context.getString(R.string.msg_network_error)
        val publicMsg = PublicMsg.createMsg(
            title = title,
            msg = content,
            firstOption = context.run {
                PublicMsgOption(
                    optionText = getString(R.string.reload),
                    optionAction = {
                        reloadOption(type)
                    }
                )
            }
        )
        PublicMsgManager.addBasicMsg(publicMsg)
    }

    fun showVerifyingMsg(option: TaxiPageOption) {
        showVerifyingMsg(option.titleRes)
    }

    fun showVerifyingMsg(option: ChauffeurPageOption) {
        showVerifyingMsg(option.titleRes)
    }

    private fun showVerifyingMsg(titleRes: Int) {
        val context = viewModel.context
        val title = context.getString(titleRes)
        val content = context.getString(R.string.option_photo_verifying_des)
        val publicMsg = PublicMsg.createMsg(
            title = title,
            msg = content,
            firstOption = PublicMsgOption(context.getString(R.string.confirm_msg))
        )
        PublicMsgManager.addBasicMsg(publicMsg)
    }


    /**
     * Only options with isHaveUseDate get the dated message. The date comes from the matching
     * notice and falls back to an empty string when the notice, its date, or the option mapping is
     * missing.
     */
    fun showPassMsg(option: ChauffeurPageOption) {
        val context = viewModel.context
        val type: SpecialMsgType = if (option.isHaveUseDate) {
            val date = when (option) {
                ChauffeurPageOption.DrivingLicense -> licenseNotice?.gNotice?.endDate ?: ""
                ChauffeurPageOption.NoAccidentCertificate -> licenseNotice?.nNotice?.endDate ?: ""
                ChauffeurPageOption.GoodPeople -> licenseNotice?.mNotice?.endDate ?: ""
                else -> ""
            }
            SpecialMsgType.NoNeedUpdateHasDateDocument(date)
        } else SpecialMsgType.NoNeedUpdateDocument
        val contentPreFix = context.getString(option.titleRes)
        val content = context.getString(R.string.document_no_update_need, contentPreFix)
        val publicMsg = PublicMsg.createMsg(
            title = contentPreFix,
            msg = content,
            firstOption = PublicMsgOption(context.getString(R.string.confirm_msg)),
            specialMsgType = type
        )
        PublicMsgManager.addBasicMsg(publicMsg)
    }


    /**
     * Shows the given error text under a generic error title, with only a confirm button.
     */
    internal fun showNetworkError(errorMsg: String) {
        val context = viewModel.context
        val publicMsg = PublicMsg.createMsg(
            title = context.getString(R.string.error_occurred),
            msg = errorMsg,
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.confirm_msg)
            )
        )
        PublicMsgManager.addBasicMsg(publicMsg)
    }

    /**
     * Maps each reload type back to the method that first made the request. GetMemberInfo reruns
     * the sub-driver chain without the notice list.
     */
    private fun reloadOption(type: ReLoadForMemberInfo) {
        when (type) {
            ReLoadForMemberInfo.CheckDocumentState -> checkSubDriveDocumentState()
            ReLoadForMemberInfo.GetMemberInfo -> checkSubDriveDocumentState(true)
            ReLoadForMemberInfo.CheckPassword -> checkPassword()
            ReLoadForMemberInfo.SavePassword -> savePassword()
        }
    }

    /**
     * Reads team id, account and phone from the current ApplicationStateManager driver, plus the
     * view model's session id, at call time. Any of them that is null is sent as an empty string.
     */
    internal suspend fun getNoticeList(): Response<*> {
        val teamId = ApplicationStateManager.driver?.teamId
        val account = ApplicationStateManager.driver?.account
        val tel = ApplicationStateManager.driver?.phone
        val token = viewModel.sessionId

        viewModel.log.info("getNoticeList teamId: $teamId account $account")
        // A null session id, teamId, account or phone is sent as an empty string.
        return apiRepository.dispatchWebApiRepository.getNoticeList(
            sn = teamId ?: "",
            pID = account ?: "",
            phone = tel ?: "",
            sessionId = token ?: ""
        )
    }

    internal suspend fun getMemberInfo(): Response<*> {
        val account = ApplicationStateManager.driver?.account

        val token = viewModel.sessionId

        viewModel.log.info("getMemberInfo account: $account")
        // A null account is sent as an empty string. A null session id is sent as an
        // empty string too.
        return apiRepository.applyRepository.getMemberInfo(
            request = GetMemberInfoRequest(
                memberPID = account ?: ""
            ),
            token = token ?: ""
        )
    }


    /**
     * Sends the old password as typed in originPassword, with the driver's memSn (an empty string
     * when null) and the session id.
     */
    internal suspend fun checkPasswordResponse(): Response<*> {
        val memSn = ApplicationStateManager.driver?.memSn
        val token = viewModel.sessionId
        viewModel.log.info("checkPasswordResponse: $memSn")
        return apiRepository.dispatchWebApiRepository.checkPassword(
            request = CheckPasswordRequest(
                memsn = memSn ?: "",
                password = originPassword
            ),
            token = token ?: ""
        )
    }

    /**
     * Accepts lengths 4 through 16 inclusive, so 3 or 17 characters set the error text and no
     * request is made. The BooleanRef is shared with the result handler, which is how the
     * coroutine learns the outcome after await.
     */
    fun checkPassword() {
        originPasswordErrorTxt = ""
        val length = originPassword.length
        if (length < 4 || length > 16) {
            originPasswordErrorTxt =
                viewModel.context.getString(R.string.error_update_password)
            return
        }
        val isSuccess = Ref.BooleanRef()
        viewModel.viewModelScope.launch {
            isLoading = true
            viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                viewModel.log, CheckPasswordTimeout(this@MemberInfoPageState),
                CheckPasswordError(this@MemberInfoPageState), ::checkPasswordResponse,
                block = { response: CheckPasswordResponse? -> handleCheckPasswordResponse(this@MemberInfoPageState, response, isSuccess) }
            ).await()
            isLoading = false
            if (isSuccess.element) {
                // Navigation is switched to the Main dispatcher before using the nav controller.
                withContext(Dispatchers.Main) {
                    viewModel.navHostController?.navigate("PasswordChange")
                }
            }
        }
    }


    /**
     * The local otp shadows the field so a single value is read; a null code or driver field is
     * sent as an empty string. Unlike the other requests, no session id is passed here.
     */
    internal suspend fun reSetPasswordResponse(): Response<*> {
        val teamId = ApplicationStateManager.driver?.teamId
        val account = ApplicationStateManager.driver?.account
        val otp = otp
        viewModel.log.info("reSetPassword $teamId $account")
        return apiRepository.dispatchWebApiRepository.reSetPwd(
            request = ReSetPwdRequest(
                type = 1,
                iveNo = teamId ?: "",
                personId = account ?: "",
                password = changePasswordText,
                otpCode = otp ?: ""
            )
        )
    }

    /**
     * Both checks always run, so a short password and a mismatch can show their errors at the same
     * time. For example, "abc" with a confirmation of "abd" fails both. The request is sent only
     * when neither check fails.
     */
    fun savePassword() {
        var isFail = false
        changePasswordErrorText = ""
        changeRePasswordErrorText = ""
        val length = changePasswordText.length
        if (length < 4 || length > 16) {
            changePasswordErrorText =
                viewModel.context.getString(R.string.error_update_password)
            isFail = true
        }
        if (changePasswordText != changeRePasswordText) {
            changeRePasswordErrorText =
                viewModel.context.getString(R.string.not_match_newly_password_confirm_again)
            isFail = true
        }
        if (isFail) return
        val isSuccess = Ref.BooleanRef()
        viewModel.viewModelScope.launch {
            isLoading = true
            viewModel.viewModelScope.launchApiWithApiStatusForAsync(
                viewModel.log, ReSetPasswordTimeOutAction(this@MemberInfoPageState),
                ReSetPasswordNetworkError(this@MemberInfoPageState), ReSetPasswordResponseRef(this@MemberInfoPageState),
                ReSetPasswordResultHandler(this@MemberInfoPageState, isSuccess)
            ).await()
            isLoading = false
            // On success the fields are cleared before popping back, so the password page is blank
            // when it is opened again.
            if (isSuccess.element) {
                viewModel.toastMsgFlow.value =
                    viewModel.context.getString(R.string.password_changed_success)
                passwordPageInit()
                withContext(Dispatchers.Main) {
                    viewModel.navHostController?.popBackStack()
                }
            }
        }
    }

    /**
     * The first button has no action of its own here. Only the second button leaves the page,
     * popping the back stack on the Main dispatcher without saving the new password.
     */
    fun showReturnTips() {
        val context = viewModel.context
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                title = context.getString(R.string.return_reminder),
                msg = context.getString(R.string.exit_and_not_save_passcode),
                firstOption = PublicMsgOption(context.getString(R.string.continue_edit)),
                secondOption = PublicMsgOption(context.getString(R.string.confirm_return)) {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.navHostController?.popBackStack()
                    }
                })
        )
    }

    companion object
}
