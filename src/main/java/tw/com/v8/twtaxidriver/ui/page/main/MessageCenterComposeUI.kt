/*
 * Builds the message center UI in Jetpack Compose: a detail screen for one message, and a list
 * screen with a search field, message-type chips, selection mode and a bottom action bar.
 * MessageCenterScreen keeps its remembered state: search text, chosen type, selection and bar
 * flags, and one plain list of chosen messages. It hands that state to the private builders for
 * the top bar actions, search field, chips, rows and bottom bar. On each recomposition the rows
 * shown are viewModel.msgList, filtered by the chosen type and the search text. Turning selection
 * mode on adds the bottom bar, ends the list at that bar and disables the type chips.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.enums.MsgTypeName
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.MessageDetail
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.onFocusChanged
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

/**
 * Shows msgDetail.currentMsg as its type name, receive time and content, each falling back to an
 * empty string when currentMsg is null. The top bar's delete action gets onMsgDeleteClick and
 * navController to act on the message.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun MessageCenterMsg(
    navController: NavHostController,
    msgDetail: MessageDetail,
    modifier: Modifier = Modifier,
    onMsgDeleteClick: (IveMsg) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .background(color = black0A0A0B)
            .fillMaxSize()
    ) {
        val context = LocalContext.current
        val (topBar, body) = createRefs()

        TopAppBarCustomer(
            title = { Text(text = stringResource(R.string.messages)) },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = { MessageCenterMsgNavIcon(navController = navController) },
            actions = { MessageCenterMsgDeleteButton(context, msgDetail, navController, onMsgDeleteClick) },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        val scrollState = rememberScrollState()

        // The body is constrained between the top bar and 8dp above the parent bottom with
        // fillToConstraints, so it gets a bounded height and long content scrolls under the fixed
        // top bar.
        Column(
            modifier = Modifier
                .constrainAs(body) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(parent.bottom, 8.dp)
                    height = Dimension.fillToConstraints
                }
                .padding(
                    start = 16.dp,
                    top = 25.dp,
                    end = 16.dp,
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Type header
            Text(
                text = msgDetail.currentMsg?.typeName ?: "",
                color = (white),
                fontSize = 20.dp.dpToSp(),
            )

            // 日期格式化失敗時回報 Crashlytics，並顯示 "--"
            val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm")
            // The pattern gives year/month/day and 24-hour hour:minute in the device's default
            // time zone; any exception from format, for example a value it cannot format, lands in
            // the catch below.
            val dateText = try {
                formatter.format(msgDetail.currentMsg?.receiveTime)
            } catch (throwable: Exception) {
                // The failure is logged without crashing: the log line, the message serial number
                // and receive time as custom keys (empty string or 0L when missing), then the
                // exception itself, after which "--" is shown.
                FirebaseCrashlytics.getInstance().log("【非閃退】訊息中心日期格式化異常")
                FirebaseCrashlytics.getInstance().setCustomKey("sn", msgDetail.currentMsg?.msgSN ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("receiveTime", msgDetail.currentMsg?.receiveTime ?: 0L)
                FirebaseCrashlytics.getInstance().recordException(throwable)
                "--"
            }

            // time
            Text(
                text = dateText,
                modifier = Modifier.padding(vertical = 10.dp),
                color = (gray757575),
                fontSize = 16.dp.dpToSp(),
            )

            // Content
            Text(
                text = msgDetail.currentMsg?.content ?: "",
                color = (white),
                fontSize = 30.dp.dpToSp(),
            )

            // Leaves 20dp after the content so its last line is not flush with the end of the
            // scroll area.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Composes the list screen; the remembered state objects below are passed down by reference, so a
 * child that writes one, for example the top bar toggling isShowBottomBar, changes what this
 * screen lays out on the next recomposition.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun MessageCenterScreen(
    viewModel: MainViewModel,
    appState: MainPageState,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so the analytics event is sent once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.sendMixpanelEvent(MixpanelEvents.NOTIFICATION_CENTER_CLICKED.value)
    }

    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = false
    )

    SecureStateUpdate(
        appState = appState,
        isSecure = false
    )

    ConstraintLayout(
        modifier = modifier
            .background(color = black0A0A0B)
            .fillMaxSize()
    ) {
        val (
            topBar,
            searchBar,
            typeBar,
            list,
            bottomBar
        ) = createRefs()

        val context = LocalContext.current
        // This one list instance is passed to the top bar actions, the message list and the bottom
        // bar, and kept across recompositions, so the delete gets the messages the rows chose.
        val messages = remember { arrayListOf<IveMsg>() }
        // searchText is written by the search field and read by the filter below; actionText is
        // set by the top bar button; isShowSearchBar is only passed on to the rows and bottom bar.
        val searchText = remember { mutableStateOf("") }
        val actionText = remember { mutableStateOf("") }
        val isShowConfirmDialog = remember { mutableStateOf(false) }
        val isShowBottomBar = remember { mutableStateOf(false) }
        val isShowSearchBar = remember { mutableStateOf(false) }

        // screen top bar
        TopAppBarCustomer(
            title = { Text(text = stringResource(R.string.messages)) },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = { BackNavigationIcon(appState)() },
            actions = {
                screenTopBarActions(
                    isShowConfirmDialog,
                    isShowBottomBar,
                    messages,
                    actionText,
                    viewModel,
                    context
                )
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // 搜尋列
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(searchBar) {
                    top.linkTo(topBar.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 10.dp)
        ) {
            screenSearchBarContent(searchText)
        }

        // 目前選取的類型（預設為 ALL）
        val desiredType = remember { mutableStateOf(MsgTypeName.ALL.value) }

        // 建立類型清單（包含 ALL）
        val types = arrayListOf<MsgTypeName>()
        // Rebuilt on every composition with all MsgTypeName entries in declaration order, ALL
        // among them, so ALL appears as a chip like any other type.
        types.addAll(MsgTypeName.values())

        // type filter bar
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(typeBar) {
                    top.linkTo(searchBar.bottom)
                    start.linkTo(parent.start)
                },
            content = {
                screenTypeFilters(isShowBottomBar, types, viewModel, desiredType)
            }
        )

        // A message is kept when its type equals the chosen type or ALL is chosen, and the search
        // is empty or its content contains the text ignoring case; null content fails any
        // non-empty search. Example: type ALL with search "fare" keeps content "Fare changed" and
        // drops content null. The filter reruns on every recomposition.
        val filteredMessages by rememberUpdatedState(
            newValue = viewModel.msgList.filter { msg ->
                val typeMatch = desiredType.value == msg.type || desiredType.value == MsgTypeName.ALL.value
                val keywordMatch = searchText.value.isEmpty() || (searchText.value.length > 0 && msg.content?.contains(searchText.value, ignoreCase = true) == true)

                typeMatch && keywordMatch
            }
        )

        // 訊息列表（links to bottom bar top when bottom bar is visible）
        LazyColumn(
            modifier = Modifier
                .constrainAs(list) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(typeBar.bottom)
                    // In selection mode the list ends flush at the top of the bottom bar;
                    // otherwise it ends 8dp above the parent bottom.
                    bottom.linkTo(
                        if (isShowBottomBar.value) bottomBar.top else parent.bottom,
                        if (isShowBottomBar.value) 0.dp else 8.dp
                    )
                    height = Dimension.fillToConstraints
                },
        ) {
            screenMessageList(filteredMessages, isShowBottomBar, isShowSearchBar, messages, viewModel, appState)
        }

        // The bottom bar is composed only in selection mode; when it is absent the list links to
        // the parent bottom instead of to its ref.
        if (isShowBottomBar.value) {
            // 底部動作列
            BottomAppBar(
                modifier = Modifier
                    .constrainAs(bottomBar) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth(),
                backgroundColor = gray1C1F22,
            ) {
                screenBottomBarContent(isShowSearchBar, context, viewModel, messages, isShowBottomBar)
            }
        }
    }
}

// 圓點標記
@Composable
internal fun MsgDot(
    dotStartPadding: Dp,
    color: Color
) {
    // Draws a filled 7dp circle in the given color, offset by dotStartPadding on the start side
    // and 10dp on the top and end.
    Canvas(
        modifier = Modifier
            .padding(start = dotStartPadding, top = 10.dp, end = 10.dp)
            .size(7.dp)
    ) {
        drawCircle(color = color)
    }
}

/** Turns selection mode on and off; while it is on the bottom bar acts on the selected messages. */
@Composable
private fun RowScope.screenTopBarActions(
    isShowConfirmDialog: MutableState<Boolean>,
    isShowBottomBar: MutableState<Boolean>,
    messages: MutableList<IveMsg>,
    actionText: MutableState<String>,
    viewModel: MainViewModel,
    context: Context,
) {
    // The order matters: the chosen messages are cleared only when leaving selection mode, which
    // is tested before the toggle, and actionText is then set from the new mode. Example: with the
    // mode on, a click clears messages, turns the mode off and sets actionText to the
    // msg_center_select string.
    TextButton(onClick = {
        isShowConfirmDialog.value = false
        if (isShowBottomBar.value) messages.clear()
        isShowBottomBar.value = !isShowBottomBar.value
        actionText.value = context.getString(if (isShowBottomBar.value) R.string.cancel else R.string.msg_center_select)
    }) {
        // The label reads isShowBottomBar directly, so it flips between the cancel and select
        // strings on the recomposition after each click.
        Text(text = stringResource(if (isShowBottomBar.value) R.string.cancel else R.string.msg_center_select), color = white)
    }
}

/** The search field: typing filters the list by message content. */
@Composable
private fun screenSearchBarContent(searchText: MutableState<String>) {
    // The focus flag is local to the field and only feeds searchHint, so the placeholder can
    // differ while the field has focus.
    val isFocusText = remember { mutableStateOf(false) }
    TextField(
        value = searchText.value,
        onValueChange = onSearchTxtChanged(searchText),
        modifier = Modifier.fillMaxWidth().onFocusChanged(onFocusChanged(isFocusText)),
        placeholder = searchHint(isFocusText),
        trailingIcon = clearSearch(searchText),
        singleLine = true,
    )
}

/** One chip per message type; the chosen one filters the list. */
private fun LazyListScope.screenTypeFilters(
    isShowBottomBar: MutableState<Boolean>,
    types: List<MsgTypeName>,
    viewModel: MainViewModel,
    desiredType: MutableState<String>,
) {
    // The chip whose value equals desiredType is drawn white and the rest gray; clicks are
    // disabled in selection mode, so the filter cannot change while messages are being chosen.
    items(types.size) { index ->
        val type = types[index]
        Text(
            text = tabLabel()(type),
            color = if (desiredType.value == type.value) white else gray9E9E9E,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .clickable(enabled = !isShowBottomBar.value, onClick = onTabSelected(viewModel, type.value, type, desiredType)),
        )
    }
}

/**
 * Emits one row per filtered message. Every row gets the same shared messages list and the mode
 * flags, so rows can add to or remove from the selection that the bottom bar later acts on.
 */
private fun LazyListScope.screenMessageList(
    filteredMessages: List<IveMsg>,
    isShowBottomBar: MutableState<Boolean>,
    isShowSearchBar: MutableState<Boolean>,
    messages: MutableList<IveMsg>,
    viewModel: MainViewModel,
    appState: MainPageState,
) {
    items(filteredMessages.size) { index ->
        MessageCenterRowContent(isShowBottomBar, filteredMessages[index], isShowSearchBar, messages, viewModel, appState)
    }
}

@Composable
private fun RowScope.screenBottomBarContent(
    isShowSearchBar: MutableState<Boolean>,
    context: Context,
    viewModel: MainViewModel,
    messages: List<IveMsg>,
    isShowBottomBar: MutableState<Boolean>,
) {
    // MessageCenterBottomBarContent returns a RowScope content lambda; it is invoked here with
    // this BottomAppBar's row scope as its receiver.
    MessageCenterBottomBarContent(isShowSearchBar, context, viewModel, messages, isShowBottomBar)(this)
}
