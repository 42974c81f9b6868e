package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomTwoButton
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.fenrelio.twtaxidriver.R

// Builds the SMS verification screen: a top bar, the prompt texts, the code
// input, a hint box for missing codes and the two bottom buttons, laid out
// with a constraint layout filling the screen inside the system bars.
@Composable
fun SMSAuthenticationCommonScreen(
    phoneText: String,
    smsCodeText: String,
    smsCodeErrorText: String,
    btnEnable: Boolean,
    secondBtnEnable: Boolean,
    buttonTextResCheck: ButtonTextResCheck,
    modifier: Modifier = Modifier,
    navigationOnClickCallback: (() -> Unit),
    textOnFocusChangedCallback: (FocusState) -> Unit,
    textOnValueChangeCallback: (String) -> Unit,
    firstButtonClick: (() -> Unit),
    secondButtonClick: (() -> Unit)
) {
    // The background comes before the system-bar padding, so white fills the area under the status
    // and navigation bars while the content stays inset from them.
    ConstraintLayout(
        modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {

        // createRefs destructures up to sixteen refs. codeRef is never constrained here. It is
        // handed to TextInputBoard, and the hint box is anchored to its bottom.
        val (
            toolbarRef,
            titleRef,
            sendToRef,
            phoneRef,
            codeRef,
            columnRef,
            buttonRef
        ) = createRefs()

        SimpleTopAppBarCustomer(modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .constrainAs(toolbarRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            navigationOnClickCallback = navigationOnClickCallback)

        /*****
         * 請輸入簡訊驗證碼
         *****/
        Text(text = stringResource(R.string.please_input_verification_code),
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                // The 62dp toolbar plus this 12dp margin puts the title 74dp below the top of the
                // inset area.
                top.linkTo(toolbarRef.bottom, margin = 12.dp)
                // fillToConstraints sizes the text to the span between the two 16dp margins, so
                // long strings wrap inside the gutters.
                width = Dimension.fillToConstraints
            },
            fontSize = 24.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 33.dp.dpToSp()
        )

        /*****
         * 簡訊將發送至
         *****/
        Text(text = stringResource(R.string.send_sms_code_to),
            modifier = Modifier.constrainAs(sendToRef) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(titleRef.bottom, margin = 32.dp)
                width = Dimension.fillToConstraints
            },
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            lineHeight = 24.dp.dpToSp()
        )

        /*****
         * 手機號碼
         *****/
        Text(text = phoneText,
            modifier = Modifier.constrainAs(phoneRef) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                // The small 4dp gap keeps the phone number grouped with the "send to" label above
                // it, unlike the 32dp gap under the title.
                top.linkTo(sendToRef.bottom, margin = 4.dp)
                width = Dimension.fillToConstraints
            },
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = 27.dp.dpToSp()
        )


        /*****
         * ------- 驗證碼輸入+顯示 -------
         *****/
        val textInputModifier = Modifier.onFocusChanged { focusState ->
                textOnFocusChangedCallback.invoke(focusState)
            }

        // Number selects a numeric keyboard, and Done shows a finish key instead of a next-field
        // action.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        )

        // Copying the ambient style keeps its other attributes and overrides only size and weight.
        val textStyle = LocalTextStyle.current.copy(
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Normal)

        TextInputBoard(
            value = smsCodeText,
            valueOnChangeCallback = { textOnValueChangeCallback(it) },
            keyboardOptions = keyboardOptions,
            textFieldCConstraint = codeRef,
            topConstraint = phoneRef,
            modifier = textInputModifier,
            textFieldMargin = 16.dp,
            errorHintTextSize = 16.dp,
            verifyErrorText = smsCodeErrorText,
            textStyle = textStyle)

        /*****
         * -------- box --------
         *****/
        val columnModifier = Modifier.constrainAs(columnRef) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(codeRef.bottom, margin = 0.dp)
            // The outer padding is applied before the border and the inner padding after it. The
            // border is drawn 16dp in from each screen edge and 16dp below the code field. The
            // hint texts start 12dp inside the border, so 28dp from the screen edge.
            width = Dimension.fillToConstraints
        }.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .border(
                width = 1.dp,
                color = grayEDEEEF, // 邊框顏色
                shape = RoundedCornerShape(12.dp) // 邊框圓角
            )
            .padding(12.dp)

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /*****
             * 沒有收到驗證碼
             *****/
            Text(text = stringResource(R.string.not_receive_sms_code),
                color = gray424242,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                lineHeight = 24.dp.dpToSp())

            /*****
             * 沒有收到驗證碼說明
             *****/
            Text(text = stringResource(R.string.not_receive_sms_code_des),
                color = gray616161,
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                lineHeight = 16.dp.dpToSp())
        }

        /*****
         * ====== button ======
         *****/
        val bottomModifier = Modifier
            .fillMaxWidth()
            .constrainAs(buttonRef) {
                // The buttons are pinned to the bottom of the inset area, above the navigation
                // bar, independently of the content stacked from the top.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

        // The first label is always the verify string and loading is always off. The second label
        // comes from buttonTextResCheck.
        BottomTwoButton(
            modifier = bottomModifier,
            btnText1ResId = R.string.btn_verify,
            buttonTextResCheck = buttonTextResCheck,
            btnEnable1 = btnEnable,
            btnEnable2 = secondBtnEnable,
            btnLoading = false,
            btn1Click = firstButtonClick,
            btn2Click = secondButtonClick
        )
    }
}
