/*
 * Drives a three-step password reset: account and team number entry, SMS code check, then a new
 * password. Compose state fields hold each screen's input and error text, and derived StateFlows
 * decide whether each next-step button is enabled. Each screen's check method validates locally,
 * then sendSms, checkSms and reSetPwd call the repository through launchDataLoad, sharing the
 * progress, toast and dialog flows bundled in apiStateInfo. On success they set navPageName to
 * "SMS", "ResetPwd" or "Complete". Later calls reuse the team number, ID and SMS code entered on
 * earlier steps, so those fields must keep their values across screens.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import android.app.Application
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.ApiStateInfo
import tw.com.v8.twtaxidriver.extension.checkResponseSuccess
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.handleApiDiffStatus
import tw.com.v8.twtaxidriver.extension.launchDataLoad
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.MsgBox
import tw.com.v8.twtaxidriver.model.NoticeButtons
import tw.com.v8.twtaxidriver.model.SendSmsResult
import tw.com.v8.twtaxidriver.repository.ForgetPwdRepository
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class ForgetPwdViewModel(
    application: Application,
    val preferenceHelper: PreferenceHelper,
    private val repository: ForgetPwdRepository
) : AndroidViewModel(application) {

    /**
     * Written only by sendSms (when called from "Home"), checkSms and reSetPwd, each after a
     * successful response.
     */
    var navPageName by mutableStateOf("")
    var inputIdText by mutableStateOf("")
    var idErrorMsg by mutableStateOf("")
    var inputTeamIdText by mutableStateOf("")
    var teamIdErrorMsg by mutableStateOf("")
    /**
     * Only checks that both fields are non-empty; checkInputInHomePage checks their lengths. With
     * SharingStarted.Lazily the upstream runs only once something collects this flow, so until
     * then its value stays false.
     */
    val enableNextStepInHomeScreen = snapshotFlow { inputIdText to inputTeamIdText }
        .mapLatest { it.first.isNotEmpty() && it.second.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)
    var isScreenLandscape by mutableStateOf(false)
    var inputSmsText by mutableStateOf("")
    var smsErrorMsg by mutableStateOf("")
    /**
     * Seconds left before another SMS may be requested; 0 means resend is allowed.
     */
    var sendSmsTimer by mutableIntStateOf(0)
    /**
     * Holds the countdown subscription so stopTimer can dispose it.
     */
    private var disposable: Disposable? = null
    /**
     * Phone number from the last SMS response, with part of it masked by sendSms.
     */
    var phoneText by mutableStateOf("")
    val showProgressFlow = MutableStateFlow(false)
    val toastMsgFlow = MutableStateFlow("")
    val dialogMsg = MutableStateFlow(BottomSheetDialogState())
    /**
     * Resend is enabled only while the countdown is at 0.
     */
    val enableClickSendSmsFlow = snapshotFlow { sendSmsTimer }
        .mapLatest { it == 0 }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)
    /**
     * For example, at 42 seconds left this formats resend_sms_after_n_sec with 42; at 0 it shows
     * the plain resend text.
     */
    val sendSmsText = snapshotFlow { sendSmsTimer }.mapLatest {
        if (it == 0) context.getString(R.string.resend) else context.getString(
            R.string.resend_sms_after_n_sec, it
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, "")
    val enableNextStepInSmsScreen = snapshotFlow { inputSmsText }
        .mapLatest { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)
    var inputPwdText by mutableStateOf("")
    var pwdErrorMsg by mutableStateOf("")
    var inputSecondPwdText by mutableStateOf("")
    var secondPwdErrorMsg by mutableStateOf("")
    val enableNextStepInReSetPwdScreen = snapshotFlow { inputPwdText to inputSecondPwdText }
        .mapLatest { it.first.isNotEmpty() && it.second.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Groups the shared progress, toast and dialog flows; each API method sets label before
     * launching, and checkResponseSuccess receives it.
     */
    private val apiStateInfo = ApiStateInfo(
        isLoad = showProgressFlow,
        toastMsg = toastMsgFlow,
        dialogMsg = dialogMsg,
        log = log
    )

    init {
        // Reads the orientation preference on the IO dispatcher rather than the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            isScreenLandscape = preferenceHelper.isScreenLandscape()
        }
    }

    /**
     * Continues only when checkResponseSuccess returns true and handleApiDiffStatus returns false.
     */
    fun sendSms(currentDestinationName: String?) {
        apiStateInfo.label = "SMS send"
        viewModelScope.launchDataLoad(
            isLoad = apiStateInfo.isLoad,
            toastMsg = apiStateInfo.toastMsg,
            context = context,
            log = apiStateInfo.log
        ) {
            val response = sendSMSApi()
            if (checkResponseSuccess(context, response, apiStateInfo.label, apiStateInfo.log, apiStateInfo.toastMsg)) {
                val body = response.body()
                if (!handleApiDiffStatus(body as? BaseModResponse, apiStateInfo.toastMsg, apiStateInfo.log)) {
                    val sendSmsResult = body as? SendSmsResult
                    // A message box from the server means the send limit was reached: a dialog is
                    // shown and no countdown, masking or navigation happens.
                    if (sendSmsResult?.result?.msgBox != null) {
                        showSmsLimitCountDialog(sendSmsResult.result!!.msgBox!!)
                        return@launchDataLoad
                    }

                    startTimer()

                    var phoneNumber = sendSmsResult?.result?.phoneNumber ?: ""
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Replaces indexes 5 to 7: "0912345678" becomes "09123***78".
                        phoneNumber = phoneNumber.replaceRange(5, 8, "***")
                    }
                    phoneText = phoneNumber

                    // Moves on only from the Home screen; a resend from the SMS screen stays where
                    // it is.
                    if (currentDestinationName == "Home") {
                        navPageName = "SMS"
                    }

                    log.debug("SMS send")
                }
            }
        }
    }

    /**
     * The ID must be exactly 10 characters and the team number at least 4. Both messages are
     * cleared first, and both checks run, so both fields can show an error at once.
     */
    fun checkInputInHomePage(): Boolean {
        idErrorMsg = ""
        teamIdErrorMsg = ""
        var isCheckSuccess = true
        if (inputIdText.length != 10) {
            idErrorMsg = context.getString(R.string.error_account)
            isCheckSuccess = false
        }
        if (TextUtils.isEmpty(inputTeamIdText) || inputTeamIdText.length < 4) {
            teamIdErrorMsg = context.getString(R.string.error_team_number)
            isCheckSuccess = false
            return isCheckSuccess
        }

        return isCheckSuccess
    }

    private fun startTimer() {
        log.debug("SMS send startTimer")
        // take(60) emits 60 ticks, one per second after a one-second delay, each lowering the
        // counter by one, so 60 reaches 0 on the last tick. observeOn puts each write to the
        // Compose state on the main thread.
        sendSmsTimer = 60
        disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(60L)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (sendSmsTimer == 0) {
                    stopTimer()
                } else --sendSmsTimer
            }
    }

    /**
     * Disposes the countdown so its ticks stop when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    private fun stopTimer() {
        disposable?.dispose()
    }

    private suspend fun sendSMSApi() = repository.sendSMS(inputTeamIdText, inputIdText)

    /**
     * Dismisses any open dialog before showing this one. With no buttons nothing is shown; a
     * second button is added only when there are exactly two, and a missing title or content
     * becomes an empty string.
     */
    private fun showSmsLimitCountDialog(msgBox: MsgBox) {
        dialogMsg.value.dismissDialog()
        if (msgBox.buttons.isNotEmpty()) {
            val firstBtnOpt = PublicMsgOption((msgBox.buttons[0] as NoticeButtons).btnText)
            val secondBtnOpt = if (msgBox.buttons.size == 2) PublicMsgOption((msgBox.buttons[1] as NoticeButtons).btnText) else null
            dialogMsg.value.showDialog(msgBox.title ?: "", msgBox.content ?: "", firstBtnOpt, secondBtnOpt)
        }
    }

    // The next-step buttons stay clickable when drawn disabled, so each click asks again.
    fun isEnableNextStepInHomeScreen() = enableNextStepInHomeScreen.value

    /**
     * Reads the current value of the SMS-screen flow, under the same Lazily rule as the
     * Home-screen flow.
     */
    fun isEnableNextStepInSmsScreen() = enableNextStepInSmsScreen.value

    fun isEnableNextStepInReSetPwdScreen() = enableNextStepInReSetPwdScreen.value

    /**
     * The code is 4 digits: other characters and a fifth digit are refused.
     */
    fun updateInputSmsCodeState(input: String) {
        if (input.length <= 4 && input.all { it.isDigit() }) inputSmsText = input
    }

    /**
     * Clears the error on gaining focus; losing focus keeps it.
     */
    fun onSmsInputFocusChanged(isFocused: Boolean) {
        if (isFocused) smsErrorMsg = ""
    }

    /**
     * Requires exactly 4 characters; updateInputSmsCodeState already limits the input to digits.
     */
    fun checkInputInSmsPage(): Boolean {
        smsErrorMsg = ""
        var isCheckSuccess = true
        if (TextUtils.isEmpty(inputSmsText) || inputSmsText.length != 4) {
            smsErrorMsg = context.getString(R.string.hint_please_input_sms_code)
            isCheckSuccess = false
        }
        return isCheckSuccess
    }

    fun checkSms() {
        apiStateInfo.label = "checkSms"
        viewModelScope.launchDataLoad(
            isLoad = apiStateInfo.isLoad,
            toastMsg = apiStateInfo.toastMsg,
            context = context,
            log = apiStateInfo.log
        ) {
            val response = checkSmsApi()
            if (checkResponseSuccess(context, response, apiStateInfo.label, apiStateInfo.log, apiStateInfo.toastMsg)) {
                val body = response.body()
                if (!handleApiDiffStatus(body as? BaseModResponse, apiStateInfo.toastMsg, apiStateInfo.log)) {
                    // Opens the new-password screen; inputSmsText is kept because reSetPwd sends
                    // it again.
                    navPageName = "ResetPwd"
                    log.debug("checkSms success")
                }
            }
        }
    }

    private suspend fun checkSmsApi() = repository.checkSms(inputTeamIdText, inputIdText, inputSmsText)

    /**
     * Both entries need at least 4 characters. The mismatch check runs only when both lengths
     * pass: "abcd" and "abce" put the not-same message on the second field.
     */
    fun checkInputInReSetPwdPage(): Boolean {
        pwdErrorMsg = ""
        secondPwdErrorMsg = ""
        var isCheckSuccess = true

        if (inputPwdText.length < 4) {
            pwdErrorMsg = context.getString(R.string.error_update_password)
            isCheckSuccess = false
        }

        if (inputSecondPwdText.length < 4) {
            secondPwdErrorMsg = context.getString(R.string.error_update_password)
            isCheckSuccess = false
        }

        if (isCheckSuccess && inputPwdText != inputSecondPwdText) {
            isCheckSuccess = false
            secondPwdErrorMsg = context.getString(R.string.error_password_not_same)
            return isCheckSuccess
        }

        return isCheckSuccess
    }

    fun reSetPwd() {
        apiStateInfo.label = "reSetPwd"
        viewModelScope.launchDataLoad(
            isLoad = apiStateInfo.isLoad,
            toastMsg = apiStateInfo.toastMsg,
            context = context,
            log = apiStateInfo.log
        ) {
            val response = reSetPwdApi()
            if (checkResponseSuccess(context, response, apiStateInfo.label, apiStateInfo.log, apiStateInfo.toastMsg)) {
                val body = response.body()
                if (!handleApiDiffStatus(body as? BaseModResponse, apiStateInfo.toastMsg, apiStateInfo.log)) {
                    navPageName = "Complete"
                    log.debug("reSetPwd success")
                }
            }
        }
    }

    /**
     * Sends the SMS code again along with the new password, so inputSmsText must still hold the
     * code checked earlier.
     */
    private suspend fun reSetPwdApi() = repository.reSetPwd(inputTeamIdText, inputIdText, inputPwdText, inputSmsText)

    companion object
}
