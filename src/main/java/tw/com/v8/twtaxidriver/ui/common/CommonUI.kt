package tw.com.v8.twtaxidriver.ui.common

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.format.FontSettingFormat
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ButtonTextResCheck
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo
import tw.com.v8.twtaxidriver.ui.state.common.StatusBarInfo
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The text sizes every screen reads. It starts on the normal preset; changeTextSize switches it
 * when the driver picks a font size in the settings (and on start, from the saved choice).
 */
val fontFormat: FontSettingFormat = FontSettingFormat().apply { changeNormalTextFormat() }

fun changeTextSize(isBig: Boolean) {
    if (isBig) fontFormat.changeBigTextFormat() else fontFormat.changeNormalTextFormat()
}

/**
 * Makes the status and navigation bars transparent. isDark asks for dark icons, for a light page;
 * the choice is kept in statusBarInfo so an overlay (NotificationView) can put it back.
 */
@Composable
fun SystemBarUpdate(
    statusBarInfo: StatusBarInfo,
    systemUiController: SystemUiController,
    isDark: Boolean,
    isNavigationBarDark: Boolean = isDark,
) {
    SideEffect {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = isDark)
        systemUiController.setNavigationBarColor(color = Color.Transparent, darkIcons = isNavigationBarDark)
        statusBarInfo.isDarkInLast = isDark
    }
}

/**
 * The start inset of a display cutout (a notch on the left in landscape), 0 dp without one.
 */
@Composable
fun getCutoutStartPadding(): Dp =
    WindowInsets.displayCutout.asPaddingValues().calculateStartPadding(LocalLayoutDirection.current)

/**
 * The height of the navigation bar at the bottom, which a bottom sheet pads its content by.
 */
val navigationPadding: Dp
    @Composable
    get() = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

/**
 * The row height of the picker columns: the grey selection band is one row tall.
 */
internal val pickerMinuteHeightDp = 46.dp

@Composable
fun SpacerHeight(h: Dp) {
    Spacer(modifier = Modifier.height(h))
}

/**
 * A material top bar whose content colour follows its background: white on a dark bar, black on a
 * light one.
 */
@Composable
fun TopAppBarCustomer(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = white,
    elevation: Dp = 0.dp,
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = if (backgroundColor.luminance() < 0.5f) white else black,
        elevation = elevation,
    )
}

/**
 * A top bar with a back arrow and an optional title.
 */
@Composable
fun SimpleTopAppBarCustomer(
    modifier: Modifier = Modifier,
    title: String? = null,
    backgroundColor: Color = white,
    onLeftButtonClick: () -> Unit,
) {
    TopAppBarCustomer(
        title = { Text(text = title ?: "", fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Medium) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onLeftButtonClick) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back_btn),
                    modifier = Modifier.size(24.dp),
                )
            }
        },
        backgroundColor = backgroundColor,
    )
}

@Composable
private fun BottomButtonBody(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = blue2369F6,
            disabledBackgroundColor = grayEEEEEE,
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        contentPadding = PaddingValues(0.dp),
    ) {
        BottomButtonLabel(enabled, text).invoke(this)
    }
}

/**
 * The one full-width button at the foot of a form.
 */
@Composable
fun BottomSingleButton(
    modifier: Modifier = Modifier,
    textRes: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = BottomSingleButtonNoOp,
) {
    Column(modifier = modifier.padding(16.dp)) {
        BottomButtonBody(text = stringResource(textRes), enabled = enabled, onClick = onClick)
    }
}

@Composable
fun BottomButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        BottomButtonBody(text = text, enabled = enabled, onClick = onClick)
    }
}

/**
 * Two stacked buttons: the main one (btnText1ResId) and a second, lighter one whose label may carry
 * arguments (a countdown, say). While btnLoading the main button shows a spinner and does nothing.
 * cornered rounds the top corners of the button area.
 */
@Composable
fun BottomTwoButton(
    modifier: Modifier = Modifier,
    btnText1ResId: Int,
    buttonTextResCheck: ButtonTextResCheck,
    btnEnable1: Boolean = true,
    btnEnable2: Boolean = true,
    btnLoading: Boolean = false,
    cornered: Boolean = false,
    btn1Click: () -> Unit = BottomTwoButtonNoOpFirst,
    btn2Click: () -> Unit = BottomTwoButtonNoOpSecond,
) {
    val shape = if (cornered) RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp) else RoundedCornerShape(0.dp)
    Column(
        modifier = modifier
            .background(white, shape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
    ) {
        if (btnLoading) {
            Column(
                modifier = Modifier.fillMaxWidth().height(49.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
            ) {
                CircularProgressIndicator(color = blue2369F6, modifier = Modifier.size(32.dp))
            }
        } else {
            BottomButtonBody(text = stringResource(btnText1ResId), enabled = btnEnable1, onClick = btn1Click)
        }
        TextButton(
            onClick = btn2Click,
            enabled = btnEnable2,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        ) {
            Text(
                text = stringResource(buttonTextResCheck.resID, *buttonTextResCheck.parameter.toTypedArray()),
                color = if (btnEnable2) blue2369F6 else gray9E9E9E,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * An outlined input with its error line below it. Inside a ConstraintLayout, ref places it under
 * topRef (topMargin below it, horizontalMargin from both sides); with no ref it sits in its parent
 * as the modifier says. isPassword hides the text behind dots, with a button that shows it.
 */
@Composable
fun ConstraintLayoutScope.TextInputBoard(
    text: String,
    onTextChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions? = null,
    label: @Composable (Modifier) -> Unit = {},
    ref: ConstrainedLayoutReference? = null,
    topRef: ConstrainedLayoutReference? = null,
    isPassword: Boolean = false,
    errorMsg: String? = null,
    modifier: Modifier = Modifier,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    topMargin: Dp = 16.dp,
    horizontalMargin: Dp = 0.dp,
    textStyle: TextStyle = LocalTextStyle.current,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorHintTextSize: Dp = 14.dp,
) {
    val placeModifier = if (ref != null) {
        Modifier.constrainAs(ref) {
            if (topRef != null) top.linkTo(topRef.bottom, margin = topMargin) else top.linkTo(parent.top, margin = topMargin)
            start.linkTo(parent.start, margin = horizontalMargin)
            end.linkTo(parent.end, margin = horizontalMargin)
            width = Dimension.fillToConstraints
        }
    } else {
        Modifier.padding(start = horizontalMargin, end = horizontalMargin, top = topMargin)
    }
    val isFocused = remember { mutableStateOf(false) }
    val passwordState = remember { mutableStateOf(PasswordState.Password) }
    val hasError = !errorMsg.isNullOrEmpty()
    Column(modifier = placeModifier) {
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = modifier
                .fillMaxWidth()
                .onFocusChanged(TextInputBoardFocus(isFocused)),
            textStyle = textStyle,
            label = { label(Modifier) },
            trailingIcon = when {
                trailingIcon != null -> trailingIcon
                isPassword -> {
                    {
                        IconButton(onClick = PasswordToggleAction(passwordState)) {
                            Icon(
                                imageVector = Icons.Filled.Lock,
                                contentDescription = null,
                                tint = if (passwordState.value == PasswordState.Password) gray757575 else blue2369F6,
                            )
                        }
                    }
                }
                else -> null
            },
            isError = hasError,
            visualTransformation = if (isPassword && passwordState.value == PasswordState.Password) {
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = blue2369F6,
                unfocusedBorderColor = grayBDBDBD,
                focusedLabelColor = blue2369F6,
                unfocusedLabelColor = gray424242,
                cursorColor = blue2369F6,
                errorBorderColor = redEB3B21,
                errorLabelColor = redEB3B21,
            ),
        )
        if (hasError) {
            Text(
                text = errorMsg ?: "",
                color = redEB3B21,
                fontSize = errorHintTextSize.dpToSp(),
                modifier = Modifier.padding(top = 4.dp, start = 4.dp),
            )
        }
    }
}

/**
 * A dark-page text field: light text on a dark fill, the hint shown only when given.
 */
@Composable
fun DarkThemeOutlineTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = hint?.let { { Text(text = it, color = gray757575) } },
        trailingIcon = trailingIcon,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = white,
            backgroundColor = gray1C1F22,
            focusedBorderColor = blue2369F6,
            unfocusedBorderColor = gray2E3338,
            cursorColor = blue2369F6,
            trailingIconColor = gray9E9E9E,
        ),
    )
}

/**
 * A track with a round thumb: dragging the thumb past fraction of the track confirms, calls
 * onSwipe (through SwipeButtonDisposeResult) and snaps the thumb back. boxWidthFraction is the
 * track's share of the width available.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    thumbColor: Color,
    coroutineScope: CoroutineScope,
    enabled: Boolean = true,
    fraction: Float = 0.5f,
    boxWidthFraction: Float = 1f,
    swipeItemHorizontalPadding: Dp = 4.dp,
    onSwipe: () -> Unit = SwipeButtonNoOp,
) {
    val swipeAbleState = rememberSwipeableState(initialValue = ConfirmationState.Default)
    DisposableEffect(swipeAbleState.currentValue) {
        SwipeButtonDisposeResult(swipeAbleState, onSwipe, coroutineScope)
    }
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth(boxWidthFraction)
            .height(56.dp)
            .background(backgroundColor, RoundedCornerShape(50)),
    ) {
        val thumbSize = maxHeight
        val trackEnd = with(LocalDensity.current) { (maxWidth - thumbSize).toPx() }.coerceAtLeast(1f)
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = thumbSize),
            color = textColor,
            fontSize = fontFormat.swipeTextDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
        Column(
            modifier = Modifier
                .offset { IntOffset(swipeAbleState.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = swipeAbleState,
                    anchors = mapOf(0f to ConfirmationState.Default, trackEnd to ConfirmationState.Confirmed),
                    thresholds = { _, _ -> FractionalThreshold(fraction) },
                    orientation = androidx.compose.foundation.gestures.Orientation.Horizontal,
                    enabled = enabled,
                )
                .size(thumbSize)
                .padding(horizontal = swipeItemHorizontalPadding, vertical = 4.dp)
                .background(if (enabled) thumbColor else gray757575, CircleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        ) {
            Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null, tint = white)
        }
    }
}

/**
 * A plain dialog with a title, a message and a confirm button. cancelTitle, when given, adds a
 * cancel button that runs it; cancelable lets back and an outside tap dismiss the dialog.
 */
@Composable
fun AlertDialogUI(
    onDismissRequest: () -> Unit,
    onConfirmButtonClick: () -> Unit,
    text: String,
    title: String,
    confirmText: String = stringResource(R.string.confirm),
    cancelable: Boolean = false,
    cancelTitle: (() -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = AlertDialogUIDismiss(if (cancelable) onDismissRequest else null),
        title = { Text(text = title, fontWeight = FontWeight.Medium) },
        text = { Text(text = text) },
        confirmButton = {
            TextButton(onClick = AlertDialogUIConfirm(onConfirmButtonClick)) {
                Text(text = confirmText, color = blue2369F6)
            }
        },
        dismissButton = cancelTitle?.let { cancel ->
            {
                TextButton(onClick = AlertDialogUIDismiss(cancel)) {
                    Text(text = stringResource(R.string.cancel), color = gray757575)
                }
            }
        },
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable),
    )
}

/**
 * Shows a CommonMsgInfo. Confirm runs its callBack, cancel (shown when isShowCancel) its
 * cancelCallBack; either way commonOk then takes the message off the queue.
 */
@Composable
fun MessageDialog(
    messageInfo: CommonMsgInfo,
    commonOk: () -> Unit = MessageDialogNoOp,
) {
    AlertDialog(
        onDismissRequest = {
            if (messageInfo.isCanCancel) MessageDialogCancel(messageInfo, commonOk).invoke()
        },
        title = { Text(text = messageInfo.title, fontWeight = FontWeight.Medium) },
        text = { Text(text = messageInfo.content) },
        buttons = {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Button(
                    onClick = MessageDialogCallBack(messageInfo, commonOk),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = blue2369F6),
                ) {
                    MessageDialogConfirmLabel(messageInfo).invoke(this)
                }
                if (messageInfo.isShowCancel) {
                    Button(
                        onClick = MessageDialogCancel(messageInfo, commonOk),
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = gray757575),
                        content = MessageDialogCancelLabel.content,
                    )
                }
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = messageInfo.isCanCancel,
            dismissOnClickOutside = messageInfo.isCanCancel,
        ),
    )
}

/**
 * A WebView showing url, with JavaScript on and links kept inside it.
 */
@Composable
fun BasicWebView(
    url: String,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                loadUrl(url)
            }
        },
        modifier = modifier,
        update = { webView ->
            if (webView.url != null && webView.url != url) webView.loadUrl(url)
        },
    )
}
