package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.theme.white

// Layout of the phone verification screen, built on a constraint layout.
@Composable
fun PhoneVerificationCommonScreen(
    phoneText: String,
    phoneErrorText: String,
    btnEnable: Boolean,
    modifier: Modifier = Modifier,
    navigationOnClickCallback: () -> Unit,
    textOnFocusChangedCallback: (focusState: FocusState) -> Unit,
    textOnValueChangeCallback: (newValue: String) -> Unit,
    buttonClickCallback: () -> Unit
) {
    // Background comes before the inset paddings, so the white fills behind the status and
    // navigation bars while the children sit inside them.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(white)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // There is one ref per child. A new constrained child needs another name added here.
        val (topBar, title, description, textInputBoard, bottomSingleButton) = createRefs()
        SimpleTopAppBarCustomer(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar) {
                    // Only the top is linked. The bar gets its width from fillMaxWidth rather than
                    // from start and end links.
                    top.linkTo(parent.top)
                },
            navigationOnClickCallback = navigationOnClickCallback
        )
        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(topBar.bottom, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                },
            text = stringResource(id = R.string.title_phone_verification),
            fontSize = 24.dp.dpToSp(),
            lineHeight = 33.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        Text(
            modifier = Modifier.constrainAs(description) {
                top.linkTo(title.bottom, 8.dp)
                // The description shares the title's start rather than linking to the parent.
                // Changing the title's 16.dp margin moves both texts.
                start.linkTo(title.start)
            },
            text = stringResource(id = R.string.des_phone_verification),
            fontSize = 16.dp.dpToSp(),
            lineHeight = 24.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
        )
        // This input has no constrainAs here. It receives its own ref and the description as
        // topRef, so its placement is set through those parameters.
        TextInputBoard(
            modifier = Modifier.onFocusChanged(textOnFocusChangedCallback),
            defaultText = phoneText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            textOnValueChangeCallback = textOnValueChangeCallback,
            ref = textInputBoard,
            topRef = description,
            errorText = phoneErrorText,
            startPadding = 16.dp,
            endPadding = 16.dp,
            textStyle = LocalTextStyle.current.copy(
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Normal
            ),
        )
        // Enabled state comes only from the caller's btnEnable. This screen does no validation of
        // its own.
        BottomSingleButton(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomSingleButton) {
                    bottom.linkTo(parent.bottom)
                },
            textRes = R.string.next_step,
            btnEnable = btnEnable,
            onclick = buttonClickCallback
        )
    }
}
