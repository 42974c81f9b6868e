/*
 * Lays out the SMS-code step of password reset inside a ConstraintLayout scope that the caller
 * supplies, along with every reference used here. Each invocation resets the scope and then
 * declares the elements. These are a title, a code input, and a column of texts pinned one below
 * another from the input down to a trailing spacer. Input text, error, phone number, resend label
 * and resend-enabled flag are all read from ForgetPwdViewModel. Edits, focus changes and resend
 * clicks go back to it. The file-level suppression lets the code reach scope members that would
 * otherwise not be visible, such as reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.currentDestinationName
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD

internal class SmsScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val titleRef: ConstrainedLayoutReference,
    private val viewModel: ForgetPwdViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val smsInputRef: ConstrainedLayoutReference,
    private val smsMsgRef: ConstrainedLayoutReference,
    private val smsPhoneRef: ConstrainedLayoutReference,
    private val noReceiveMsgRef: ConstrainedLayoutReference,
    private val reSendRef: ConstrainedLayoutReference,
    private val spaceRef: ConstrainedLayoutReference,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // Captured before reset so the hash left after this pass can be compared with it at the
        // end.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous pass declared, so the constraints below are recorded fresh
        // rather than added onto earlier ones.
        scope.reset()
        with(scope) {
            // The title declares no constraints of its own; its reference is only handed to the
            // input box as topRef.
            Text(
                text = stringResource(id = R.string.title_sms_code),
                fontSize = 22.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.constrainAs(titleRef) {

                }
            )

            // Each keystroke goes to updateInputSmsCodeState and the shown text is read back from
            // inputSmsText, so the view model decides what the field holds. Done only hides the
            // keyboard, and does nothing when no controller is available.
            TextInputBoard(
                text = viewModel.inputSmsText,
                onTextChange = { newInput ->
                    viewModel.updateInputSmsCodeState(newInput)
                },
                KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                ref = smsInputRef,
                label = { modifier ->
                    Text(
                        modifier = modifier,
                        text = stringResource(id = R.string.sms_code),
                        style = TextStyle(
                            color = gray424242
                        )
                    )
                },
                topRef = titleRef,
                errorMsg = viewModel.smsErrorMsg,
                modifier = Modifier.onFocusChanged { focusState ->
                    viewModel.onSmsInputFocusChanged(focusState.isFocused)
                },
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                )
            )

            Text(
                modifier = Modifier
                    .constrainAs(smsMsgRef) {
                        // The left edge follows the parent, and each row below copies the start of
                        // the row above, so the whole column lines up on it.
                        top.linkTo(smsInputRef.bottom)
                        start.linkTo(parent.start)
                    },
                text = stringResource(id = R.string.sms_send_msg_title),
                color = gray424242,
                fontSize = 16.dp.dpToSp(),
            )

            Text(
                modifier = Modifier.constrainAs(smsPhoneRef) {
                    top.linkTo(smsMsgRef.bottom)
                    start.linkTo(smsMsgRef.start)
                },
                text = viewModel.phoneText,
                fontWeight = FontWeight.Medium,
                color = black,
                fontSize = 16.dp.dpToSp(),
            )

            Text(
                text = stringResource(id = R.string.no_receive_sms),
                color = black,
                fontSize = 16.dp.dpToSp(),
                modifier = Modifier.constrainAs(noReceiveMsgRef) {
                    top.linkTo(smsPhoneRef.bottom)
                    start.linkTo(smsPhoneRef.start)
                }
            )

            // Both flows are collected with lifecycle awareness, so the label and its blue or grey
            // colour update on each emission only while the screen is at least started.
            val sendSmsText = viewModel.sendSmsText.collectAsStateWithLifecycle()
            val enableClick = viewModel.enableClickSendSmsFlow.collectAsStateWithLifecycle()
            Text(
                text = sendSmsText.value,
                color = if (enableClick.value) blue2369F6 else grayBDBDBD,
                fontSize = 16.dp.dpToSp(),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .constrainAs(reSendRef) {
                        top.linkTo(noReceiveMsgRef.bottom)
                        start.linkTo(noReceiveMsgRef.start)
                    }
                    .clickable(
                        enabled = viewModel.enableClickSendSmsFlow.collectAsStateWithLifecycle().value,
                        onClick = {
                            if (viewModel.phoneText.isNotBlank()) {
                                viewModel.sendSms(navController.currentDestinationName())
                            }
                        }
                    )
            )

            // Has no size set and only closes the column below the resend link.
            Spacer(
                modifier = Modifier.constrainAs(spaceRef){
                    top.linkTo(reSendRef.bottom)
                }
            )
        }
        // Let the layout re-measure when helper constraints changed in this pass
        if (scope.helpersHashCode != helpersHashCode) {
            // Notifies the caller that the helper hash moved during this pass, so it can measure
            // the layout again.
            onHelpersChanged()
        }
    }
}
