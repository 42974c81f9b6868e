package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

@Composable
fun TaxiSMSAuthenticationScreen(pageState: CommonApplyPageState, viewModel: TaxiApplyViewModel, smsSendData: SmsSendData){

    TransparentStatusBar(pageState.systemUiController)

    val manager = LocalFocusManager.current
    val context = LocalContext.current

    // remember is keyed on the code text, so the derived state is recreated whenever that value
    // changes.
    val btnEnable by remember(
        key1 = smsSendData.smsCodeText,
    ) {
        derivedStateOf {
            smsSendData.smsCodeText.isNotEmpty()
        }
    }

    val secondBtnEnable by remember(
        key1 = smsSendData.remainingSendTime,
        key2 = smsSendData.sendSmsTimer
    ) {
        derivedStateOf {
            // Resend needs the countdown finished and at least one send left, so sendSmsTimer 0
            // with remainingSendTime 0 keeps it disabled.
            smsSendData.sendSmsTimer <= 0 && smsSendData.remainingSendTime>0
        }
    }

    val buttonTextResCheck by remember(
        key1 = smsSendData.remainingSendTime,
        key2 = smsSendData.sendSmsTimer
    ) {
        derivedStateOf {
            // While the countdown runs, the label shows seconds, e.g. a timer of 30 passes "30" to
            // the seconds string. Otherwise it shows the sends left.
            if (smsSendData.sendSmsTimer > 0){
                ButtonTextResCheck(
                    resID = R.string.resend_sms_code_for_sec,
                    parameter = arrayListOf(smsSendData.sendSmsTimer.toString())
                )
            }else{
                ButtonTextResCheck(
                    resID = R.string.resend_sms_code_for_num,
                    parameter = arrayListOf(smsSendData.remainingSendTime.toString())
                )
            }
        }
    }

    // System back and the left icon both show the same return reminder rather than leaving
    // directly.
    BackHandler {
        viewModel.showSMSPageReturnReminder(context)
    }

    // Input longer than 6 characters is dropped as a whole, not cut, so a 7-character paste leaves
    // the code unchanged. Focusing the field clears the error text.
    SMSAuthenticationCommonScreen(
        phone = viewModel.phoneText,
        smsCode = smsSendData.smsCodeText,
        errorTips = smsSendData.smsCodeErrorText,
        btnEnable = btnEnable,
        secondBtnEnable = secondBtnEnable,
        buttonTextResCheck = buttonTextResCheck,
        onLeftIconClick = { viewModel.showSMSPageReturnReminder(context) },
        onFocusChanged = {
            if (it.isFocused){ smsSendData.smsCodeErrorText = "" }
        },
        onValueChange = {
            if (it.length <= 6) smsSendData.smsCodeText = it
        },
        onClick = {
            manager.clearFocus()
            viewModel.smsCodeVerity()
        },
        onSecondClick = {
            manager.clearFocus()
            viewModel.showReSendSMSCheck(context)
        }
    )
}

@Composable
fun TaxiVerificationScreen(pageState: CommonApplyPageState, viewModel: TaxiApplyViewModel){

    TransparentStatusBar(pageState.systemUiController)
    BackHandler { viewModel.finishActivity()}

    val manager = LocalFocusManager.current

    val btnEnable by remember(key1 = viewModel.phoneText) {
        derivedStateOf { viewModel.phoneText.isNotEmpty() }
    }

    // Phone input over 10 characters is dropped as a whole. phoneVerification is launched in the
    // page's coroutine scope because the click handler cannot call it directly.
    PhoneVerificationCommonScreen(
        phoneText = viewModel.phoneText,
        phoneErrorText = viewModel.phoneErrorText,
        btnEnable = btnEnable,
        onLeftIconClick = { viewModel.finishActivity() },
        onFocusChanged = {
            if (it.isFocused) { viewModel.phoneErrorText = "" }
        },
        onValueChange = {
            if (it.length <= 10) viewModel.phoneText = it
        },
        onClick = {
            manager.clearFocus()
            pageState.coroutineScope.launch { viewModel.phoneVerification() }
        }
    )
}
