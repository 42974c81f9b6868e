/*
 * Renders the chat screen for a job with Jetpack Compose. MessageWindowsScreen and
 * MonkeyMessageWindowsScreen each read a job from ApplicationStateManager and pass it to
 * MessageCommonUi, or navigate back when that job is null. MessageCommonUi places a top bar, the
 * message list, an offline banner, a canned-message row and an input bar in one ConstraintLayout,
 * and reads all of them from the job's messageWindowState. The smaller composables below each draw
 * one kind of row: a date pill, a received or sent bubble, an outgoing send, or a tip line.
 * Scrolling to the newest message goes through checkScrollToLast, which runs on appState's
 * coroutine scope.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.model.message.SendMessageInfo
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.common.KeyboardOpenLaterEffect
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageInfoState
import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redD4351E
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Builds the whole chat layout for one job. The constraints chain from the bottom up: the input
 * area is pinned to the parent bottom, the canned row sits on the input area, and the list fills
 * the space from the top bar down to the canned row. When chat is disabled, neither row exists and
 * the list reaches the parent bottom instead. Sending and canned-message taps are passed on to
 * InputMessageSendAction and CannedMessageItem, together with the same list state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MessageCommonUi(
    job: Job,
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    messageSocketHelper: MessageSocketHandler,
    modifier: Modifier = Modifier,
    onCannedMessageClick: (String, String) -> Unit = { _, _ -> },
    eventManager: AnalyticsService? = null
) {

    // The current keyboard controller can be null, which is why it is hidden with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The list, input text, enable flag and scroll flag all come from this one object, which is
    // also passed to the row builder, the canned items and the send action.
    val messageWindowState = job.messageWindowState
    // TextUtils.isEmpty treats a null phone and an empty phone the same way, so both show the dash
    // resource. Otherwise the masked phone is shown, or an empty string if there is no masked
    // value.
    val phoneStr = if (TextUtils.isEmpty(job.jobExInfo?.custInfo?.custPhone))
        stringResource(R.string.dash)
    else
        job.jobExInfo?.custInfo?.maskPhoneStr ?: ""
    // When the job has extended info, its customer name is used even if it is null (which gives an
    // empty string). Only jobs without extended info use passengerName. The trailing elvis applies
    // to the result of either branch, so jobExInfo null with passengerName null also gives "".
    val customerName = if (job.jobExInfo != null) {
        job.jobExInfo?.custInfo?.custName ?: ""
    } else {
        job.passengerName
    } ?: ""
    // This one list state is shared by the initial jump, the canned items, the send action and
    // scrollCheck, so they all scroll the same list.
    val listState = rememberLazyListState()
    // Keyed on appState, so this jump runs when the composable first enters composition and runs
    // again only if a different appState is passed. An empty list gives lastIndex -1 and nothing
    // scrolls. scrollToItem jumps straight to the item without animation.
    LaunchedEffect(key1 = appState) {
        // 有訊息時將list中的資訊捲至最後一筆
        val lastIndex = messageWindowState.messageList.size - 1
        if (lastIndex >= 0) {
            listState.scrollToItem(lastIndex)
        }
    }

    // 是否顯示 送出訊息按鈕
    val showSendMsgBtn by remember(messageWindowState.inputText) {
        // Rebuilt whenever inputText changes, because inputText is the remember key. Any non-empty
        // text shows the button, including text that is only spaces.
        derivedStateOf {
            messageWindowState.inputText.isNotEmpty()
        }
    }

    // Used to turn the measured pixel width into dp inside onSizeChanged.
    val density = LocalDensity.current
    // Holds 300.dp until the first size measurement replaces it. The State object itself, not its
    // current value, is passed to messageCommonUiMessageList, so the rows can see later width
    // changes.
    val messageMaxWidthState = remember {
        mutableStateOf(300.dp)
    }
    var messageMaxWidth by messageMaxWidthState

    val context = LocalContext.current

    // Read during composition, so this layout recomposes when the keyboard shows or hides. The
    // value is used as the enabled flag of the list's tap handler.
    val imeIsMotionEvent = WindowInsets.isImeVisible


    // onSizeChanged comes before fillMaxSize in the chain, so it reports the filled size of the
    // whole layout, not the size of its content.
    ConstraintLayout(
        modifier = modifier
            .onSizeChanged {
                with(density) {
                    // Bubbles may use 80 percent of the layout width minus 63.dp. For a layout
                    // 400.dp wide, that is 400 × 0.8 − 63 = 257.dp.
                    messageMaxWidth = it.width.toDp() * 0.8f - 63.dp
                }
            }
            .fillMaxSize()
            .background(black0A0A0B),
    ) {
        SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
        SecureStateUpdate(appState, false)

        // All five refs are created every time, but unavailable is attached only while the socket
        // is down, and cannedRow and inputArea only while chat is enabled.
        val (
            topBar,
            unavailable,
            inputArea,
            cannedRow,
            messageList,
        ) = createRefs()

        // The title shows the customer name above the phone string worked out earlier. The back
        // arrow calls navigateUp on the shared nav controller.
        TopAppBarCustomer(
            title = {
                Column {
                    Text(
                        text = customerName,
                        color = white,
                        fontSize = 18.dp.dpToSp()
                    )
                    Text(
                        text = phoneStr,
                        color = gray757575,
                        fontSize = 14.dp.dpToSp()
                    )
                }
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                IconButton(onClick = { appState.navController.navigateUp() }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "",
                        tint = white
                    )
                }
            },
            actions = {},
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        //訊息
        LazyColumn(
            modifier = Modifier
                .constrainAs(messageList) {
                    top.linkTo(topBar.bottom)
                    // cannedRow is composed only when chat is enabled, so the list links to it
                    // only in that case. With fillToConstraints, the list height is exactly the
                    // space between the two anchors.
                    if (messageWindowState.isEnableChat) {
                        bottom.linkTo(cannedRow.top)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                    height = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .clickable(imeIsMotionEvent){
                    // This runs only while the IME is visible, because imeIsMotionEvent is the
                    // clickable's enabled flag. At other times, taps on the list do nothing here.
                    keyboardController?.hide()
                },
            state = listState,
            content = messageCommonUiMessageList(messageWindowState, messageMaxWidthState, context)
        )

        // 當Socket 未連線時，不可傳送訊息
        if (!messageSocketHelper.isConnect()) {
            // The banner is anchored under the top bar, the same as the list. It is composed after
            // the list, so it covers the first visible messages instead of pushing them down.
            Text(
                text = stringResource(id = R.string.unavailable_send_message),
                modifier = Modifier
                    .constrainAs(unavailable) {
                        top.linkTo(topBar.bottom)
                    }
                    .fillMaxWidth()
                    .background(redEB3B21)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                color = white,
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }


        // When chat is disabled, neither the canned row nor the input bar is composed, so the
        // screen can only be read.
        if (messageWindowState.isEnableChat) {
            LazyRow(
                modifier = Modifier
                    .constrainAs(cannedRow) {
                        bottom.linkTo(inputArea.top)
                    }
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(54.dp),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Items use CannedMessageKey as their key. Each item gets the same
                // messageWindowState, job, appState and listState as the send button, along with
                // the caller's click callback.
                itemsIndexed(cannedMessageEditState.nowConnedMessageList, key = CannedMessageKey) { _, msgInfo ->
                    CannedMessageItem(messageWindowState, onCannedMessageClick, job, msgInfo, appState, listState)
                }
            }

            // 輸入訊息
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(inputArea) {
                        // Pinned to the parent bottom, this column is the anchor that the canned
                        // row, and through it the list, are stacked on.
                        bottom.linkTo(parent.bottom)
                    },
            ) {

                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(), color = gray2E3338)

                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {

                    // The field shows messageWindowState.inputText, and InputTextChange builds its
                    // change handler from the same state. Typed text appears only once that state
                    // is updated. The field grows with multiline text up to 136.dp.
                    TextField(
                        value = messageWindowState.inputText,
                        onValueChange = InputTextChange(messageWindowState),
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 12.dp)
                            .weight(1f)
                            .heightIn(max = 136.dp)
                            .background(gray171A1C, RoundedCornerShape(12.dp)),
                        textStyle = TextStyle(
                            fontSize = 20.dp.dpToSp(),
                        ),
                        placeholder = {
                            Text(text = "輸入訊息")
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = white,
                            backgroundColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                            focusedLabelColor = white,
                            placeholderColor = gray757575,
                        )
                    )
                    // Shown only while showSendMsgBtn is true, which means the input holds at
                    // least one character.
                    if (showSendMsgBtn) {
                        Box(
                            modifier = Modifier
                                .padding(end = 12.dp, bottom = 17.dp)
                                .size(36.dp)
                                .background(blue2369F6, CircleShape)
                                .clickable {
                                    messageWindowState
                                        .apply {
                                            // The scroll flag is cleared inside the same apply
                                            // block, before the send action runs. Any scroll after
                                            // sending therefore depends on what
                                            // InputMessageSendAction itself does with the flag or
                                            // with listState.
                                            isNeedScrollToLast = false
                                            InputMessageSendAction(this, job, appState, listState).invoke()
                                        }
                                }) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_send_message),
                                contentDescription = "",
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }

                    }

                }
            }

        }


    }

    // Remembered on the three objects, so KeyboardOpenLaterEffect gets the same lambda instance on
    // every recomposition. It gets a new one only when the message state, app state or list state
    // is replaced.
    val scrollCheck: () -> Unit = remember(messageWindowState, appState, listState) {
        {
            checkScrollToLast(messageWindowState, appState, listState)
        }
    }

    KeyboardOpenLaterEffect(
        scrollCheck
    )

    // Checked on every composition. The flag is reset before scrolling, so each time it is set to
    // true produces one scroll. The scroll itself is launched on appState's coroutine scope, not
    // done inline.
    if (messageWindowState.isNeedScrollToLast) {
        messageWindowState.isNeedScrollToLast = false
        checkScrollToLast(messageWindowState, appState, listState)
    }
}

/**
 * Draws a date pill centered across the full row width, 12.dp below the previous row.
 */
@Composable
fun DateInfoItem(
    dateStr: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
    ) {
        Text(
            text = dateStr,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(gray171A1C, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            color = gray73787E,
            fontSize = 12.dp.dpToSp(),
        )
    }
}

/**
 * Picks the layout from the role. Role 1 is aligned right, with an optional read label and the
 * time stacked to the left of a blue bubble. Any other role is aligned left in a row limited to 80
 * percent of the width, with the time to the right of a gray bubble. Each bubble is capped at
 * messageMaxWidth, and its text can be selected.
 */
@Composable
fun MessageInfoItem(
    state: MessageInfoState,
    messageMaxWidth: Dp,
    modifier: Modifier = Modifier
) {

    if (state.messageInfo.role == 1) {
        // Client Item
        Row(
            modifier = modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            // A fixed 56.dp gap keeps the right-aligned group away from the left edge even when
            // the bubble is at its widest.
            Spacer(modifier = Modifier.width(56.dp))
            Column(modifier = Modifier.padding(end = 4.dp), horizontalAlignment = Alignment.End) {
                // The read label is added above the time only when isReadState is true.
                if (state.isReadState) {
                    Text(
                        text = "已讀",
                        color = gray757575,
                        fontSize = 12.dp.dpToSp()
                    )
                }
                Text(
                    text = state.timeStr,
                    color = gray757575,
                    fontSize = 12.dp.dpToSp()
                )
            }
            SelectionContainer {
                // The top-end corner stays square, so the bubble points toward the right edge.
                // Other roles use the mirrored shape, with the top-start corner square.
                Text(
                    text = state.messageInfo.message,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .widthIn(max = messageMaxWidth)
                        .background(
                            blue0A1F4A,
                            RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = white,
                    fontSize = 20.dp.dpToSp()
                )
            }

        }
    } else {
        // Customer Item
        Row(
            modifier = modifier
                .padding(top = 8.dp)
                .fillMaxWidth(0.8f),
            verticalAlignment = Alignment.Bottom
        ) {
            // Two limits apply here: the row's 0.8 width fraction and messageMaxWidth. Whichever
            // is smaller bounds the bubble.
            SelectionContainer {
                Text(
                    text = state.messageInfo.message,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .widthIn(max = messageMaxWidth)
                        .background(
                            gray171A1C,
                            RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = white,
                    fontSize = 20.dp.dpToSp()
                )
            }
            Text(
                text = state.timeStr,
                modifier = Modifier
                    .padding(start = 4.dp),
                color = gray757575,
                fontSize = 12.dp.dpToSp(),
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Draws an outgoing message. A failed send shows a red bubble with an error icon, centered
 * vertically and 12.dp below the previous row. Otherwise it draws the same right-aligned blue
 * bubble as role 1 in MessageInfoItem, but with no time, no read label and no text selection.
 */
@Composable
fun SendMessageInfo(
    sendMessageInfo: SendMessageInfo,
    messageMaxWidth: Dp,
    modifier: Modifier = Modifier
) {
    if (sendMessageInfo.isSendFail) {
        Row(
            modifier = modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SelectionContainer {
                Text(
                    text = sendMessageInfo.message,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .widthIn(max = messageMaxWidth)
                        .background(
                            red46120A,
                            RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = redD4351E,
                    fontSize = 20.dp.dpToSp()
                )
            }
            // The icon carries the 16.dp end padding, so the gap between the bubble and the icon
            // is only the bubble's own 4.dp.
            Image(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = "",
                modifier = Modifier.padding(end = 16.dp),
            )
        }
    } else {

        Row(
            modifier = modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Spacer(modifier = Modifier.width(56.dp))
            Text(
                text = sendMessageInfo.message,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .widthIn(max = messageMaxWidth)
                    .background(
                        blue0A1F4A,
                        RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                color = white,
                fontSize = 20.dp.dpToSp()
            )
        }
    }

}

/**
 * Reads the current job from ApplicationStateManager. When a job exists, the chat is composed for
 * it, and every parameter is passed on unchanged.
 */
@Composable
fun MessageWindowsScreen(
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    messageSocketHelper: MessageSocketHandler,
    onCannedMessageClick: (String, String) -> Unit = { _, _ -> },
    eventManager: AnalyticsService? = null
) {
    ApplicationStateManager.job?.let {
        MessageCommonUi(
            it,
            appState,
            cannedMessageEditState,
            messageSocketHelper,
            onCannedMessageClick = onCannedMessageClick,
            eventManager = eventManager
        )
    }

    // With no current job there is nothing to show, so this screen navigates back. The navigation
    // is launched once while the job stays null.
    if (ApplicationStateManager.job == null) {
        LaunchedEffect(Unit) {
            appState.navController.navigateUp()
        }
    }
}

/**
 * Centered gray notice text across the full width, inset 16.dp on both sides and 8.dp below the
 * previous row.
 */
@Composable
fun TipMessageItem(msg: String, modifier: Modifier = Modifier) {
    Text(
        text = msg,
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .fillMaxWidth(),
        color = grayBDBDBD,
        fontSize = 16.dp.dpToSp(),
        textAlign = TextAlign.Center
    )
}

/**
 * Works like MessageWindowsScreen but uses ApplicationStateManager.monkeyJob. If that job is null,
 * the screen composes nothing and navigates back once, through a LaunchedEffect keyed on Unit.
 */
@Composable
fun MonkeyMessageWindowsScreen(
    appState: MainPageState,
    cannedMessageEditState: CannedMessageEditState,
    messageSocketHelper: MessageSocketHandler,
    onCannedMessageClick: (String, String) -> Unit = { _, _ -> },
    eventManager: AnalyticsService? = null
) {

    ApplicationStateManager.monkeyJob?.let { job ->
        MessageCommonUi(
            job = job,
            appState = appState,
            cannedMessageEditState = cannedMessageEditState,
            messageSocketHelper = messageSocketHelper,
            onCannedMessageClick = onCannedMessageClick,
            eventManager = eventManager
        )
    }

    if (ApplicationStateManager.monkeyJob == null) {
        LaunchedEffect(Unit) {
            appState.navController.navigateUp()
        }
    }

}

/**
 * 捲至訊息列表的最後一筆資料
 */
fun checkScrollToLast(
    messageWindowState: MessageWindowState,
    appState: MainPageState,
    state: LazyListState
) {
    // The last index is computed inside the coroutine, so it matches the list size when the
    // coroutine runs, not when this function was called. An empty list gives -1 and no scroll.
    // Because of the launch, calling this during composition returns without waiting.
    appState.coroutineScope.launch {
        val index = messageWindowState.messageList.size - 1
        if (index >= 0) {
            state.scrollToItem(index)
        }
    }
}
