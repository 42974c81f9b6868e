/*
 * Builds the driver's personal page as a black scrolling list. The list holds the avatar, a rating
 * chip, the name, up to four main shortcut icons in a row, the remaining shortcuts as a rounded
 * card, the version text and a logout row. Every shortcut tap goes through handleClickAction. It
 * turns an EnableBtn into a navigation route, an activity start, a phone call or a web-view page
 * set up by launchWebViewPage, and hands any other type back to the caller's handleAction.
 * PersonalScreen also watches PersonalScreenState flags to show a snackbar, loading dialogs and
 * two bottom sheets, clearing each flag when that UI closes. On first composition, and whenever
 * appState changes, it replays anchorPageKey through handleClickAction and then calls
 * appState.resetRoutePage.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.old.BananaCentActivity
import tw.com.v8.twtaxidriver.old.SendMessageActivity
import tw.com.v8.twtaxidriver.ui.common.AvatarIconView
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.showRideSharingErrorMsg
import tw.com.v8.twtaxidriver.ui.state.MemberStarPageState
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.WebViewState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkDrivingOrderState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.utils.PhoneUtils
import tw.com.fenrelio.twtaxidriver.R
import java.util.Locale

/**
 * Horizontal padding on each side of the list in PersonalScreen, so the content ends up 32dp
 * narrower than the screen.
 */
private val defaultSpacerSize = 16.dp

/**
 * Callers request one action on entry through anchorPageKey. The default empty lambdas mean that
 * member info, star, log upload and T2P actions do nothing when they are left unset.
 */
@Composable
fun PersonalScreen(
    appState: MainPageState,
    personalScreenState: PersonalScreenState,
    memberStarPageState: MemberStarPageState?,
    handleAction: (EnableBtn) -> Unit,
    anchorPageKey: EnableBtn,
    modifier: Modifier = Modifier,
    isHorizontalAndTopHasColor: Boolean,
    isNight: Boolean,
    state: LazyListState = rememberLazyListState(),
    checkMemberInfoAction: () -> Unit = {},
    getMemStar: () -> Unit = {},
    logUploadAction: () -> Unit = {},
    t2pProblemReportAction: (ctx: Context) -> Unit = {},
) {
    // This context is handed to handleClickAction and the list items for string lookups, activity
    // starts, phone calls and logout.
    val context = LocalContext.current
    // isDark is true only in day mode with a coloured top area. For example, isNight=false and
    // isHorizontalAndTopHasColor=true gives true, and any night case gives false. Keying remember
    // on both inputs rebuilds the derived state when either one changes.
    val isDark by remember(isHorizontalAndTopHasColor, isNight) {
        derivedStateOf {
            !isNight && isHorizontalAndTopHasColor
        }
    }
    // The pilot-selection sheet state is created here, outside the sheet's own condition. The same
    // state object is therefore reused every time that sheet is shown.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // 狀態欄顏色與夜間變換
    SystemBarUpdate(
        appState.statusBarInfo,
        appState.systemUiController,
        isDark = isDark,
    )

    // Declares this page non-secure through appState on every composition.
    SecureStateUpdate(
        appState = appState,
        isSecure = false,
    )

    // 將 onClickAction 的邏輯包裹進 remember
    val onClickAction =
        remember(
            appState,
        ) {
            {
                // The enclosing lambda is remembered only by appState. It keeps using the
                // anchorPageKey, personalScreenState and callbacks it captured until appState
                // changes.
                handleClickAction(
                    context = context,
                    type = anchorPageKey,
                    mainPageState = appState,
                    personalScreenState = personalScreenState,
                    handleAction = handleAction,
                    checkMemberInfoAction = checkMemberInfoAction,
                )
                // resetRoutePage runs after the anchored action has been dispatched. The request
                // is therefore handled before the route state on appState is cleared.
                appState.resetRoutePage()
            }
        }

    // 只有當 appState 發生變化時，才重新執行一次上面的邏輯
    LaunchedEffect(appState) {
        // LaunchedEffect runs on first composition and again whenever appState changes, so
        // entering the page triggers the anchored action at once.
        onClickAction()
    }

    Box(
        modifier =
            modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The list fills the Box and paints black behind all rows. It keeps its last rows above
        // the navigation bar, and the state parameter lets callers read or restore the scroll
        // position.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color.Black)
                    .padding(horizontal = defaultSpacerSize, vertical = 0.dp)
                    .navigationBarsPadding(),
            state = state,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every row of the page is added here as a keyed lazy item.
            postPersonalContentItems(
                context = context,
                mainPageState = appState,
                handleAction = handleAction,
                personalScreenState = personalScreenState,
                checkMemberInfoAction = checkMemberInfoAction,
                getMemStar = getMemStar,
                memberStarPageState = memberStarPageState,
            )
        }
        // The host state is remembered inside the Box, so it lives only as long as this screen
        // stays composed.
        val snackbarHostState = remember { SnackbarHostState() }
        // Sits at the bottom centre, 64dp above the bottom edge of the Box and over the list.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier =
                Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(
                        start = 0.dp,
                        end = 0.dp,
                        top = 0.dp,
                        bottom = 64.dp,
                    ),
            snackbar = { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            },
        )
        // The effect is keyed on the message text. A new non-empty text starts it, and a different
        // text arriving while one is showing cancels the running effect and shows the new one.
        LaunchedEffect(personalScreenState.showSnackbar) {
            val text = personalScreenState.showSnackbar
            if (!text.isNullOrEmpty()) {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the state
                // is cleared only after that.
                snackbarHostState.showSnackbar(text)
                // Resetting to null changes the key, so the same text can be shown again later.
                // The restart caused by null itself does nothing because of the empty check above.
                personalScreenState.showSnackbar = null
            }
        }
    }

    // Clears the sheet flag before calling selectPilot, so the sheet leaves composition whatever
    // selectPilot does afterwards.
    val selectPilotCallback =
        remember(personalScreenState) {
            { isPilot: Boolean ->
                personalScreenState.isSelectPilotInBottomUi = false
                personalScreenState.selectPilot(isPilot)
            }
        }

    // 全局 Bottom UI
    SelectPilotBottomUi(
        sheetState = bottomSheetState,
        personalScreenState = personalScreenState,
        selectPilotCallback = selectPilotCallback,
    )
    // The two loading checks are independent. When personalScreenState and memberStarPageState are
    // loading at the same time, both dialogs are composed.
    if (personalScreenState.isLoading) {
        MessageProgressDialog(msg = stringResource(R.string.please_wait))
    }
    // A null memberStarPageState counts as not loading.
    if (memberStarPageState?.isLoading == true) {
        MessageProgressDialog(msg = stringResource(R.string.data_loading_wait))
    }

    // 問題回報統一入口
    if (personalScreenState.showProblemReportBottomSheet) {
        // This sheet state is remembered inside the if. It is created afresh each time the
        // problem-report sheet opens and dropped once the flag turns false.
        val problemBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

        // Swiping the sheet away or tapping outside only clears the flag; the sheet then
        // disappears on the next recomposition.
        val onDismissRequest =
            remember(personalScreenState) {
                { personalScreenState.showProblemReportBottomSheet = false }
            }

        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            modifier = Modifier.navigationBarsPadding(),
            sheetState = problemBottomSheetState,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(bottom = 12.dp),
            ) {
                Text(
                    text = stringResource(R.string.please_select_upload_category),
                    modifier = Modifier.padding(start = 16.dp),
                    color = black,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.dp.dpToSp(),
                )

                // log 上傳
                val logUploadClick =
                    remember(logUploadAction, personalScreenState) {
                        {
                            // Clears the flag before the upload action runs, so the sheet closes
                            // even if the action opens other UI.
                            personalScreenState.showProblemReportBottomSheet = false
                            logUploadAction()
                        }
                    }
                // Height comes first and padding follows, so the 48dp row leaves a 40dp-tall area
                // inset 16dp on each side. clickable comes last, so only that inset area responds
                // to taps.
                Row(
                    modifier =
                        Modifier
                            .height(48.dp)
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .fillMaxWidth()
                            .clickable(onClick = logUploadClick),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.log_upload),
                        color = black,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.dp.dpToSp(),
                    )
                }

                // T2P 問題回報
                val t2pClick = {
                    personalScreenState.showProblemReportBottomSheet = false
                    t2pProblemReportAction(context)
                }
                // Same layout as the log upload row: a 40dp tap area inside a 48dp row. Tapping
                // closes the sheet and passes the context to t2pProblemReportAction.
                Row(
                    modifier =
                        Modifier
                            .height(48.dp)
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                            .fillMaxWidth()
                            .clickable(onClick = t2pClick),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.t2p_problem_feedback),
                        color = black,
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.dp.dpToSp(),
                    )
                }
            }
        }
    }
}

/**
 * Emits rows in a fixed order: header, main icon row, optional sub-icon card, version, logout and
 * bottom spacer. Each row uses a fixed string key except the sub-icon rows, which are keyed by
 * position.
 */
fun LazyListScope.postPersonalContentItems(
    context: Context,
    mainPageState: MainPageState,
    handleAction: (EnableBtn) -> Unit,
    personalScreenState: PersonalScreenState,
    checkMemberInfoAction: () -> Unit,
    getMemStar: () -> Unit,
    memberStarPageState: MemberStarPageState?,
) {
    // Header row: a 62dp gap above a tappable block holding the avatar, rating chip, name and
    // member-info link.
    item(
        key = "postPersonalContentItems",
    ) {
        // Photo
        Spacer(modifier = Modifier.height(62.dp))

        val avatarClick =
            remember(checkMemberInfoAction) {
                {
                    checkMemberInfoAction()
                }
            }
        // Tapping anywhere in this column opens member info through checkMemberInfoAction. The
        // rating chip has its own clickable nested inside, and taps on the chip go to that inner
        // handler instead.
        Column(
            modifier =
                Modifier
                    .clickable(
                        onClick = avatarClick,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Avator
            AvatarIconView(
                avatarImageUrlString = personalScreenState.getDriverAvatorImageUrlString(),
            )

            // Star
            val starClick =
                remember(getMemStar) {
                    {
                        getMemStar()
                    }
                }
            // The negative 12dp offset pulls the chip up over the avatar's lower edge. Offset only
            // moves drawing, so the column still reserves space at the chip's unshifted position.
            Box(
                modifier =
                    Modifier
                        .offset(y = (-12).dp)
                        .clip(RoundedCornerShape(size = 12.dp))
                        .background(color = grayEDEEEF)
                        .clickable(onClick = starClick)
                        .padding(
                            start = 8.dp,
                            top = 4.dp,
                            end = 8.dp,
                            bottom = 2.dp,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_star),
                        contentDescription = "Star",
                        modifier =
                            Modifier
                                .size(20.dp),
                    )
                    // Uses the fetched average score when present. It falls back to
                    // personalScreenState.rating when memberStarPageState, its result, the summary
                    // or averageScore is null. The value is shown with one decimal in the device
                    // locale, so 4.87 shows as 4.9, or 4,9 where the decimal separator is a comma.
                    Text(
                        text =
                            String.format(
                                Locale.getDefault(),
                                "%.1f",
                                memberStarPageState?.memStarResult?.summary?.averageScore ?: personalScreenState.rating,
                            ),
                        color = black, // 黑色文字
                        fontSize = 16.dp.dpToSp(), // 字體大小
                        fontWeight = FontWeight.Medium, // 中等字重
                    )
                }
            }

            // Driver
            Text(
                text = personalScreenState.getDriverNameString(),
                color = Color.White,
                fontSize = 20.dp.dpToSp(),
            )
            Text(
                text = stringResource(R.string.view_member_info),
                modifier =
                    Modifier
                        .padding(top = 4.dp, bottom = 4.dp)
                        .fillMaxWidth(),
                color = blue2369F6,
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }
    }

    // MainIcons
    val personalList = personalScreenState.personalList
    // The main row takes at most the first four entries. A list of 6 uses indices 0 to 3 here, and
    // a list of 3 shows all three.
    val mainIcons =
        if (personalList.size >= 4) {
            personalList.subList(0, 4)
        } else {
            personalList
        }
    item(
        key = "mainIcons",
    ) {
        Spacer(
            modifier =
                Modifier
                    .height(
                        24.dp,
                    ).fillMaxWidth(),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each icon gets an equal share of the row width through weight. A tap sends the
            // button's type through handleClickAction.
            mainIcons.forEachIndexed { index, enableBtn ->
                val mainIconsClick = {
                    handleClickAction(
                        context,
                        enableBtn.type,
                        mainPageState,
                        personalScreenState,
                        handleAction,
                        checkMemberInfoAction,
                    )
                }
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .width(76.dp)
                            .height(64.dp)
                            .clickable(onClick = mainIconsClick),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // An entry without iconRes shows only its label.
                    enableBtn.iconRes?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(Color.White),
                        )
                    }
                    Text(
                        text = stringResource(enableBtn.type.nameRes),
                        modifier =
                            Modifier
                                .padding(top = 10.dp)
                                .width(width = 68.dp),
                        color = Color.White,
                        fontSize = 14.dp.dpToSp(),
                        textAlign = TextAlign.Center,
                    )
                }
                // Dividers go only between icons, so n icons get n-1 dividers; for example, 4
                // icons get 3.
                if (index != mainIcons.lastIndex) {
                    VerticalDivider(
                        modifier =
                            Modifier
                                .height(height = 24.dp)
                                .width(width = 1.dp),
                        color = gray73787E,
                    )
                }
            }
        }
    }

    // SubIcons
    val subIcons =
        if (personalList.size > 4) {
            // Everything after index 3 goes to the card. A list of 6 gives indices 4 and 5 as two
            // rows, and 4 or fewer entries give an empty list.
            personalList.subList(4, personalList.size)
        } else {
            emptyList()
        }
    // The 32dp spacer and the card rows are emitted only when at least one sub entry exists.
    if (subIcons.isNotEmpty()) {
        item(
            key = "subIconsSpacer",
        ) {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(height = 32.dp),
            )
        }
        // Rows are keyed by their position in subIcons, so a key follows a slot rather than a
        // particular button when the list changes.
        itemsIndexed(
            items = subIcons,
            key = { index, _ -> index },
        ) { index, item ->
            val topCorner = if (index == 0) 12.dp else 0.dp
            // Only the first row rounds its top corners and only the last row its bottom corners,
            // so the rows read as one rounded card. A single row is both first and last and gets
            // all four corners rounded.
            val bottomCorner = if (index == subIcons.lastIndex) 12.dp else 0.dp
            val subIconClick = {
                handleClickAction(
                    context,
                    item.type,
                    mainPageState,
                    personalScreenState,
                    handleAction,
                    checkMemberInfoAction,
                )
            }
            // The background is drawn before clickable, so the tap ripple fills the whole row
            // inside the rounded shape.
            ConstraintLayout(
                modifier =
                    Modifier
                        .background(
                            color = black1C1F22,
                            shape =
                                RoundedCornerShape(
                                    topStart = topCorner,
                                    topEnd = topCorner,
                                    bottomEnd = bottomCorner,
                                    bottomStart = bottomCorner,
                                ),
                        ).fillMaxWidth()
                        .clickable(onClick = subIconClick),
            ) {
                // The icon, title and divider are placed against the parent and each other through
                // these references.
                val (iconRef, titleRef, dividerRef) = createRefs()
                // The icon sits 16dp from the start, is 24dp wide and is centred vertically. Rows
                // without iconRes simply leave that space empty.
                item.iconRes?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(24.dp)
                                .constrainAs(iconRef) {
                                    start.linkTo(parent.start, margin = 16.dp)
                                    centerVerticallyTo(parent)
                                },
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }
                Text(
                    text = stringResource(item.type.nameRes),
                    modifier =
                        Modifier
                            .constrainAs(titleRef) {
                                // The 56dp start margin is 16dp icon margin plus 24dp icon plus a
                                // 16dp gap, so titles line up whether or not a row has an icon.
                                // The 16dp top and bottom margins on the title set the row height.
                                start.linkTo(parent.start, margin = 56.dp)
                                top.linkTo(parent.top, margin = 16.dp)
                                bottom.linkTo(parent.bottom, margin = 16.dp)
                            },
                    color = Color.White,
                    fontSize = 16.dp.dpToSp(),
                )
                // The last row has no divider, so n rows get n-1 dividers.
                if (index != subIcons.lastIndex) {
                    HorizontalDivider(
                        modifier =
                            Modifier
                                .constrainAs(dividerRef) {
                                    // The divider starts at the title's start and
                                    // fillToConstraints stretches it to the right edge, leaving
                                    // the icon column without a line.
                                    start.linkTo(titleRef.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                    width = Dimension.fillToConstraints
                                },
                        color = gray73787E,
                    )
                }
            }
        }
    }

    // Lower Part
    item(
        key = "version",
    ) {
        // Shows the version text from personalScreenState, centred in grey below the shortcuts.
        Text(
            text = personalScreenState.version,
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
            color = gray9E9E9E,
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
    }
    item(
        key = "menuItemLogOut",
    ) {
        // Passes the context to personalScreenState.logout; what happens after that is decided by
        // that method.
        val logOutClick = {
            personalScreenState.logout(context)
        }
        // clickable comes before padding, so the 16dp vertical padding is part of the tap area.
        // That makes the tap target 39 + 2 × 16 = 71dp tall.
        Box(
            modifier =
                Modifier
                    .clickable(onClick = logOutClick)
                    .padding(vertical = 16.dp)
                    .height(39.dp)
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.menu_item_log_out),
                color = redEB3B21,
                fontSize = 16.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }
    }
    item(
        key = "spacerBelow",
    ) {
        // A 32dp gap keeps the logout row from sitting flush against the end of the list.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Shows a two-option sheet only while isSelectPilotInBottomUi is true, using sheet state supplied
 * by the caller. Main calls selectPilotCallback(true) and sub calls it with false. Dismissing only
 * clears the flag and makes no selection.
 */
@Composable
fun SelectPilotBottomUi(
    sheetState: SheetState,
    personalScreenState: PersonalScreenState,
    selectPilotCallback: (isPilot: Boolean) -> Unit,
) {
    if (personalScreenState.isSelectPilotInBottomUi) {
        val onDismiss =
            remember(personalScreenState) {
                {
                    personalScreenState.isSelectPilotInBottomUi = false
                }
            }
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.navigationBarsPadding(),
            sheetState = sheetState,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(bottom = 12.dp),
            ) {
                Text(
                    text = stringResource(R.string.select_pilot_or_co_pilot),
                    modifier = Modifier.padding(start = 16.dp),
                    color = black,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.dp.dpToSp(),
                )
                // 正駕
                val toMainClick =
                    remember(selectPilotCallback) {
                        {
                            selectPilotCallback(true)
                        }
                    }
                // The top padding sits outside clickable, so the full 48dp-tall row below it
                // responds to taps.
                Box(
                    modifier =
                        Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable(onClick = toMainClick),
                ) {
                    Text(
                        text = stringResource(R.string.upload_drive_type_main),
                        modifier =
                            Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 16.dp),
                    )
                }
                // 副駕
                val toSubClick =
                    remember(selectPilotCallback) {
                        {
                            selectPilotCallback(false)
                        }
                    }
                // Same layout as the main option, but passes false to the callback.
                Box(
                    modifier =
                        Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable(onClick = toSubClick),
                ) {
                    Text(
                        text = stringResource(R.string.upload_drive_type_sub),
                        modifier =
                            Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 16.dp),
                    )
                }
            }
        }
    }
}

/**
 * Maps one EnableBtn to its action, for icon taps and for the anchor replayed on entry. Types
 * listed here never reach handleAction; only types not listed fall through to it.
 */
internal fun handleClickAction(
    context: Context,
    type: EnableBtn,
    mainPageState: MainPageState,
    personalScreenState: PersonalScreenState,
    handleAction: (EnableBtn) -> Unit,
    checkMemberInfoAction: () -> Unit,
) {
    when (type) {
        EnableBtn.Setting -> {
            // Routes are plain strings, so each one must match a destination name registered with
            // navController.
            mainPageState.navController.navigate("Setting")
        }

        EnableBtn.MsgCenter -> {
            mainPageState.navController.navigate("MessageCenter")
        }

        // Reconciliation, QAndA and AnnouncementInformation all go through
        // launchWebViewPageWithType. Each passes its own number, which selects the address and
        // title.
        EnableBtn.Reconciliation -> {
            launchWebViewPageWithType(
                type = type.number,
                mainPageState = mainPageState,
                webViewState = personalScreenState.webViewState,
                context = context,
            )
        }

        EnableBtn.Service -> {
            // Service and Foreign both go to PhoneUtils, each with its own call method.
            PhoneUtils.callService(context)
        }

        EnableBtn.Foreign -> {
            PhoneUtils.callForeignService(context)
        }

        EnableBtn.ContactCadres -> {
            mainPageState.navController.navigate("QueryTeamMember")
        }

        EnableBtn.Emergency -> {
            // The emergency state check runs before navigating to the SOS page, in that order.
            personalScreenState.checkEmergencyState()
            mainPageState.navController.navigate("EmergencySOS")
        }

        EnableBtn.SendMsg -> {
            // SendMsg and BananaCents each start their own activity from the passed context.
            context.startActivity(Intent(context, SendMessageActivity::class.java))
        }

        EnableBtn.BananaCents -> {
            context.startActivity(Intent(context, BananaCentActivity::class.java))
        }

        EnableBtn.QAndA -> {
            launchWebViewPageWithType(
                type = type.number,
                mainPageState = mainPageState,
                webViewState = personalScreenState.webViewState,
                context = context,
            )
        }

        EnableBtn.UploadCertificate -> {
            // UploadCertificate and MemberInfo both run the same checkMemberInfoAction.
            checkMemberInfoAction()
        }

        EnableBtn.DrivingApplication -> {
            // drunkDrivingPageInit runs before navigate, so the state is initialised before the
            // destination is pushed.
            DrunkDrivingOrderState.drunkDrivingPageInit()
            mainPageState.navController.navigate("DriverServiceArea")
        }

        EnableBtn.HighSpeedRailService -> {
            // If either check is true, navigation is blocked and a notice with a single confirm
            // option is queued. The list opens only when both checks are false.
            if (personalScreenState.isSuspensionHSRIVE() ||
                personalScreenState.isDowntime()
            ) {
                val suspensionNoticeTitle = context.getString(R.string.suspension_notice)
                val highSpeedRailSuspensionText = context.getString(R.string.high_speed_rail_suspension)
                val confirmText = context.getString(R.string.confirm)
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        title = suspensionNoticeTitle,
                        msg = highSpeedRailSuspensionText,
                        firstOption =
                            PublicMsgOption(
                                optionText = confirmText,
                            ),
                    ),
                )
            } else {
                mainPageState.navController.navigate("HighSpeedRailList")
            }
        }

        EnableBtn.AnnouncementInformation -> {
            launchWebViewPageWithType(
                type = type.number,
                mainPageState = mainPageState,
                webViewState = personalScreenState.webViewState,
                context = context,
            )
        }

        EnableBtn.CannedMessage -> {
            // The load runs on the IO dispatcher, and navigation switches back to Main through
            // withContext. A false result keeps the user on this page without any message.
            mainPageState.coroutineScope.launch(Dispatchers.IO) {
                val result = personalScreenState.loadCannedMessage()
                if (result) {
                    withContext(Dispatchers.Main) {
                        mainPageState.navController.navigate(OtherSections.CannedMessageEdit.name)
                    }
                }
            }
        }

        EnableBtn.MemberInfo -> {
            checkMemberInfoAction()
        }

        EnableBtn.RideSharing -> {
            // Runs on mainPageState's scope with that scope's own dispatcher. The list is fetched
            // before anything is stored or navigated.
            mainPageState.coroutineScope.launch {
                val ridingRecords = personalScreenState.getRideSharingList()
                // A null result is treated as a failure: the error message is shown and nothing is
                // stored or navigated. An empty list is not null and still navigates.
                if (ridingRecords == null) {
                    showRideSharingErrorMsg(context)
                    return@launch
                }
                // The records go into the current entry's savedStateHandle before navigate; after
                // navigate, currentBackStackEntry would be the new destination. If the current
                // entry is null, nothing is stored but navigation still happens.
                mainPageState.navController.currentBackStackEntry
                    ?.savedStateHandle
                    ?.set(
                        "ride_sharing_list",
                        ridingRecords,
                    )
                // Stored next to the list in the same entry, with shall_trigger_query_api set to
                // false.
                mainPageState.navController.currentBackStackEntry
                    ?.savedStateHandle
                    ?.set(
                        "shall_trigger_query_api",
                        false,
                    )
                mainPageState.navController.navigate("RideSharingList")
            }
        }

        else -> {
            // Any EnableBtn not matched above is handed back to the caller's handleAction.
            handleAction(type)
        }
    }
}

/**
 * Compares the incoming number with the number of each of the three web-view buttons to choose an
 * address and title. Any other number does nothing.
 */
fun launchWebViewPageWithType(
    type: Int,
    mainPageState: MainPageState,
    webViewState: WebViewState,
    context: Context,
) {
    when (type) {
        EnableBtn.QAndA.number -> {
            // QAndA uses a fixed page address. The other two ask webViewState for theirs each time
            // they are launched.
            launchWebViewPage(
                url = "https://static.example/driver-static-html/faq.html",
                nameRes = EnableBtn.QAndA.nameRes,
                webViewState = webViewState,
                context = context,
                mainPageState = mainPageState,
            )
        }

        EnableBtn.Reconciliation.number -> {
            launchWebViewPage(
                url = webViewState.getReconciliationConnectUrl(),
                nameRes = EnableBtn.Reconciliation.nameRes,
                webViewState = webViewState,
                context = context,
                mainPageState = mainPageState,
            )
        }

        EnableBtn.AnnouncementInformation.number -> {
            launchWebViewPage(
                url = webViewState.getAnnouncementInfoUrl(),
                nameRes = EnableBtn.AnnouncementInformation.nameRes,
                webViewState = webViewState,
                context = context,
                mainPageState = mainPageState,
            )
        }
    }
}

/**
 * Writes the title, url and isRightIcon onto the shared webViewState, then navigates, so the
 * web-view destination can read them from that state. Every launch resets isRightIcon to false,
 * and the title is resolved from nameRes through the context.
 */
fun launchWebViewPage(
    url: String,
    nameRes: Int,
    webViewState: WebViewState,
    context: Context,
    mainPageState: MainPageState,
) {
    webViewState.isRightIcon = false
    webViewState.title = context.getString(nameRes)
    webViewState.url = url
    mainPageState.navController.navigate("WebViewDes")
}
