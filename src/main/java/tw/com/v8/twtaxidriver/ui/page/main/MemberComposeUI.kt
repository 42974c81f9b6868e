/*
 * Jetpack Compose screens for the member area: a dark, scrollable member info page, two white
 * password screens and the row and badge widgets that list license documents. Every screen first
 * pushes system bar colours and the secure-window flag through `appState`. Each then lays out in a
 * ConstraintLayout. Text and clicks are passed into `MemberInfoPageState` through its methods and
 * filter callbacks rather than held locally, so the page state stays the single owner of field
 * values and error messages. Document rows send their click back as the row's
 * `DocumentsVerifyState`. The two top-level click handlers map that state to a message dialog or
 * to a value written into the page state's `startPageUpdate` or `startPageTaxiUpdate` holder.
 * `setInfoValueMask` hides the last characters of a value for display.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.ui.common.BottomSingleButton
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageOption
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.state.apply.LicenseDisplayState
import tw.com.v8.twtaxidriver.ui.state.apply.TaxiLicenseOptionState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.redD4351E
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/**
 * Dark member info page, made of an app bar on top and a lazy list that takes the rest of the
 * height. `pageState` may be null; the list content receives it as is, and the loading dialog is
 * then never shown.
 */
@Composable
fun MemberInfoScreen(
    appState: MainPageState,
    memberInfoState: MemberInfoState,
    taxiMemberInfo: TaxiMemberInfo?,
    modifier: Modifier = Modifier,
    pageState: MemberInfoPageState? = null
) {
    // The ConstraintLayout carries the black background and fills the screen, so the app bar and
    // the list can be chained to each other and to its edges.
    ConstraintLayout(
        modifier = modifier
            .background(color = black0A0A0B)
            .fillMaxSize()
    ) {
        // `isDark = false` here, while both password screens pass `true`; each screen sets the bar
        // style again on entry instead of relying on the previous screen.
        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDark = false
        )
        // The secure flag is cleared explicitly with `false`, so the state left by an earlier
        // screen does not carry over.
        SecureStateUpdate(appState, false)
        // References must be created before `constrainAs` can use them; `appBar` anchors the list
        // below it.
        val (appBar, listPage) = createRefs()
        TopAppBarCustomer(
            title = {},
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(appBar) { top.linkTo(parent.top) }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = { BackNavigationIcon(appState)() },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )
        // The list is not given a fixed height: it is sized only by the constraints below, from
        // the bar's bottom to the parent's bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .constrainAs(listPage) {
                    top.linkTo(appBar.bottom)
                    bottom.linkTo(parent.bottom)
                    // Without `fillToConstraints` the list would measure to its content and the
                    // bottom link would only position it, not limit its height.
                    height = Dimension.fillToConstraints
                },
        ) {
            // `MemberInfoLazyColumnContent(...)` returns a function that is applied to the list's
            // own scope (`this`), so the items are added inside this LazyColumn.
            MemberInfoLazyColumnContent(pageState, taxiMemberInfo, memberInfoState, appState)(this)
        }
    }

    // message dialog update
    if (pageState != null && pageState.isLoading) {
        // Drawn after and outside the ConstraintLayout, so it appears over the page while
        // `isLoading` is true and disappears on the next recomposition after it turns false.
        MessageProgressDialog(
            msg = stringResource(id = R.string.data_loading_wait)
        )
    }
}

/**
 * Screen for entering a new password twice. Both the app bar arrow and the system back key route
 * to `showReturnTips()`, so leaving is handled by the page state instead of popping the screen
 * directly.
 */
@Composable
fun PasswordChangeScreen(
    appState: MainPageState,
    pageState: MemberInfoPageState,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // `isDark = true` matches the white background used by this screen.
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = true
    )
    SecureStateUpdate(appState, false)

    // The button is on only when both fields are non-empty, e.g. "abc" and "" gives false. It does
    // not compare the two texts; matching and other rules are left to `savePassword()` and the
    // filters.
    val enableBtn by remember(pageState.changePasswordText, pageState.changeRePasswordText) {
        derivedStateOf {
            pageState.changePasswordText.isNotEmpty() && pageState.changeRePasswordText.isNotEmpty()
        }
    }

    // Intercepts the system back key so it behaves the same as the app bar arrow; without it, back
    // would leave the screen without the return prompt.
    BackHandler(onBack = {pageState.showReturnTips()})

    ConstraintLayout(
        modifier = modifier
            .background(color = white)
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // `inputPassword` is the label text, `inputCheck` is the first field and `inputRecheck`
        // the second. The field chain is label → first field (16dp below) → second field (8dp
        // below), and each field is placed by `topRef`.
        val (appBar, inputPassword, inputCheck, inputRecheck, bottomBtn) = createRefs()
        // app bar
        PasswordScreenAppBar(
            appBarRef = appBar,
            onBackCallback = { pageState.showReturnTips() }
        )
        // content
        Text(
            modifier = Modifier.constrainAs(inputPassword) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(appBar.bottom)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.input_new_password),
            fontSize = 16.dp.dpToSp(),
            color = gray424242,
            lineHeight = 22.dp.dpToSp()
        )
        // Each keystroke goes through `PasswordChangeFilter(pageState)`, which builds the handler;
        // the shown text is read back from `changePasswordText`, so input appears only if the
        // handler stores it there.
        TextInputBoard(
            text = pageState.changePasswordText,
            onTextChange = { PasswordChangeFilter(pageState)(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            label = {},
            ref = inputCheck,
            topRef = inputPassword,
            errorMsg = pageState.changePasswordErrorText,
            topMargin = 16.dp,
            horizontalMargin = 16.dp,
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() }
            )
        )
        // Repeat field, chained under `inputCheck`; it has its own filter and its own error text,
        // `changeRePasswordErrorText`.
        TextInputBoard(
            text = pageState.changeRePasswordText,
            onTextChange = { PasswordChangeRepeatFilter(pageState)(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            label = {},
            ref = inputRecheck,
            topRef = inputCheck,
            errorMsg = pageState.changeRePasswordErrorText,
            topMargin = 8.dp,
            horizontalMargin = 16.dp,
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() }
            )
        )
        // bottom button
        BottomSingleButton(
            modifier = Modifier.constrainAs(bottomBtn) {
                // The button is pinned 16dp above the parent bottom; the parent already has
                // navigation bar padding, so the button stays clear of the system bar.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            textRes = R.string.btn_save,
            enabled = enableBtn,
            onClick = {
                // hide keyboard
                focusManager.clearFocus()
                pageState.savePassword()
            }
        )
    }
}

/**
 * Screen for entering the current password before a change. Unlike `PasswordChangeScreen` it
 * installs no BackHandler: the system back key keeps its default behaviour, and only the app bar
 * arrow uses `PasswordCheckNavigateUp(appState)`.
 */
@Composable
fun PasswordCheckScreen(
    appState: MainPageState,
    pageState: MemberInfoPageState,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = true
    )
    SecureStateUpdate(appState, false)

    // The "next step" button is enabled as soon as `originPassword` has at least one character;
    // any check of the value happens in `checkPassword()`.
    val enableBtn by remember(pageState.originPassword) {
        derivedStateOf { pageState.originPassword.isNotEmpty() }
    }

    ConstraintLayout(
        modifier = modifier
            .background(color = white)
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Uses the same chain as the change screen but with a single field: label under the app
        // bar, field 16dp below it, button at the bottom.
        val (appBar, inputPassword, inputCheck, bottomBtn) = createRefs()
        // app bar
        PasswordScreenAppBar(
            appBarRef = appBar,
            onBackCallback = PasswordCheckNavigateUp(appState)
        )
        // content
        Text(
            modifier = Modifier.constrainAs(inputPassword) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(appBar.bottom)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.input_original_passcode),
            fontSize = 16.dp.dpToSp(),
            color = gray424242,
            lineHeight = 22.dp.dpToSp()
        )
        TextInputBoard(
            text = pageState.originPassword,
            onTextChange = { PasswordCheckFilter(pageState)(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text
            ),
            label = {},
            ref = inputCheck,
            topRef = inputPassword,
            errorMsg = pageState.originPasswordErrorTxt,
            topMargin = 16.dp,
            horizontalMargin = 16.dp,
            keyboardActions = KeyboardActions(
                onDone = { keyboardController?.hide() }
            )
        )
        // bottom button
        BottomSingleButton(
            modifier = Modifier.constrainAs(bottomBtn) {
                // The button spans start to end and is kept 16dp above the bottom edge.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            textRes = R.string.next_step,
            enabled = enableBtn,
            onClick = {
                // hide keyboard
                focusManager.clearFocus()
                pageState.checkPassword()
            }
        )
    }
}

/**
 * Declared on ConstraintLayoutScope so it can call `constrainAs` with a reference created by the
 * calling screen. It must therefore be called inside that screen's ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.PasswordScreenAppBar(
    appBarRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier,
    onBackCallback: () -> Unit
) {
    // The caller's `modifier` comes first in the chain, and this function then adds the
    // top/start/end constraints and the fixed 62dp height.
    TopAppBarCustomer(
        title = {},
        modifier = modifier
            .constrainAs(appBarRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .fillMaxWidth()
            .height(62.dp),
        navigationIcon = {
            IconButton(
                onClick = { onBackCallback() },
                enabled = true
            ) {
                // The back arrow has no content description; the only action is `onBackCallback`,
                // supplied by the calling screen.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        backgroundColor = white,
        elevation = 0.dp
    )
}

/**
 * A 1dp divider line in `gray2E3338` with 8dp of padding above it, spanning the full width.
 */
@Composable
fun TaxiInfoGap(
    modifier: Modifier = Modifier
) {
    Divider(
        modifier = modifier
            .padding(top = 8.dp)
            .height(1.dp)
            .fillMaxWidth(),
        color = gray2E3338
    )
}

/**
 * A 1dp divider inset 16dp on both sides. `TaxiLicenseOption` places one below each row except the
 * last.
 */
@Composable
fun LicenseDisplayGap(
    modifier: Modifier = Modifier
) {
    Divider(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .height(1.dp)
            .fillMaxWidth(),
        color = gray2E3338
    )
}

/**
 * One document row: title and description on the left, a status badge on the right. The click
 * passes the raw `state.uiState`, which may be null, so the handler decides what to do for every
 * state.
 */
@Composable
fun LicenseDisplayArea(
    state: LicenseDisplayState,
    modifier: Modifier = Modifier,
    onClick: (DocumentsVerifyState?) -> Unit
) {
    // The 12dp padding comes before `clickable`, so the click area is the inner content only and
    // the outer 12dp ring does not respond.
    Row(
        modifier = modifier
            .padding(12.dp)
            .clickable { onClick(state.uiState) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` lets the text column take all width left after the badge; long titles wrap
        // instead of pushing the badge off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = state.titleRes),
                color = when (state.uiState) {
                    DocumentsVerifyState.ERROR -> redEB3B21
                    else -> white
                },
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = 30.dp.dpToSp()
            )
            // A null `desStr` shows as an empty line rather than being left out, so the row keeps
            // the same height.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = state.desStr ?: "",
                color = when (state.uiState) {
                    DocumentsVerifyState.ERROR -> redD4351E
                    else -> gray9E9E9E
                },
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.dp.dpToSp()
            )
        }
        // Badge by state: PASSED gives a gray "passed" badge and VERIFYING a yellow "verifying"
        // badge (both 59dp wide). ERROR gives a red "re-upload" badge 74dp wide. Any other value,
        // including null, gives a blue "start uploading" badge.
        when (state.uiState) {
            DocumentsVerifyState.PASSED -> {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 59.dp, height = 24.dp)
                        .background(color = gray2E3338, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.passed),
                        color = grayA2A6AA,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            DocumentsVerifyState.VERIFYING -> {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 59.dp, height = 24.dp)
                        .background(color = yellow4C2F04, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.verifying),
                        color = yellowFF9E0D,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            DocumentsVerifyState.ERROR -> {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 74.dp, height = 24.dp)
                        .background(color = redEB3B21, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.re_upload),
                        color = white,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            else -> {
                // This fallback also covers a null `uiState`, so a document with no state yet
                // reads as not uploaded.
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 74.dp, height = 24.dp)
                        .background(color = blue2369F6, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.start_uploading),
                        color = white,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

/**
 * Taxi document row whose look comes from both the verify state and the expiry state. Unlike
 * `LicenseDisplayArea`, it maps these to a `TaxiOptionDisplay` value first and then styles the
 * title, description and badge from that value alone.
 */
@Composable
fun TaxiLicenseOption(
    state: TaxiLicenseOptionState,
    isNotHasExpired: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: (DocumentsVerifyState) -> Unit
) {
    // `isNotHasExpired` is a remember key along with both state fields, so switching the flag also
    // rebuilds the derived value.
    val displayType by remember(state.uiState, state.expired, isNotHasExpired) {
        derivedStateOf {
            // When expiry is not considered: PASSED and NONE → Normal, VERIFYING → Audit, any
            // other value → Red. For example, ERROR gives Red.
            if (isNotHasExpired) {
                when (state.uiState) {
                    DocumentsVerifyState.PASSED -> TaxiOptionDisplay.Normal
                    DocumentsVerifyState.VERIFYING -> TaxiOptionDisplay.Audit
                    DocumentsVerifyState.NONE -> TaxiOptionDisplay.Normal
                    else -> TaxiOptionDisplay.Red
                }
            } else {
                // When expiry is considered, NONE falls into `else` and becomes Red, unlike the
                // branch above.
                when (state.uiState) {
                    // A passed document still shows Red if it is `Expired` or `WillOverdue`. For
                    // example, PASSED with `WillOverdue` gives Red, while PASSED with any other
                    // expiry gives Normal.
                    DocumentsVerifyState.PASSED -> {
                        // 判断过期显示
                        val state = if (state.expired == ExpiredState.Expired || state.expired == ExpiredState.WillOverdue) {
                            TaxiOptionDisplay.Red
                        } else {
                            TaxiOptionDisplay.Normal
                        }
                        return@derivedStateOf state
                    }
                    DocumentsVerifyState.VERIFYING -> TaxiOptionDisplay.Audit
                    else -> TaxiOptionDisplay.Red
                }
            }
        }
    }
    // content display
    Row(
        modifier = modifier
            .padding(12.dp)
            .clickable { onClick(state.uiState) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = state.titleRes),
                color = when (displayType) {
                    TaxiOptionDisplay.Normal, TaxiOptionDisplay.Audit -> white
                    else -> redEB3B21
                },
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                lineHeight = 30.dp.dpToSp()
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = state.desStr,
                color = when (displayType) {
                    TaxiOptionDisplay.Normal, TaxiOptionDisplay.Audit -> gray9E9E9E
                    else -> redD4351E
                },
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.dp.dpToSp()
            )
        }
        // The badge depends only on `displayType`. Normal and Red both read "re-upload" (blue or
        // red, 74dp), and Audit reads "verifying" (yellow, 59dp).
        when (displayType) {
            TaxiOptionDisplay.Normal -> {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 74.dp, height = 24.dp)
                        .background(color = blue2369F6, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.re_upload),
                        color = white,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            TaxiOptionDisplay.Audit -> {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 59.dp, height = 24.dp)
                        .background(color = yellow4C2F04, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.verifying),
                        color = yellowFF9E0D,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            TaxiOptionDisplay.Red -> {
                Box(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(width = 74.dp, height = 24.dp)
                        .background(color = redEB3B21, shape = RoundedCornerShape(12.dp))
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = R.string.re_upload),
                        color = white,
                        fontSize = 14.dp.dpToSp(),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
    // show gap
    if (!state.isLast) {
        // `isLast` on the row state controls the divider, so the caller does not add gaps between
        // rows itself.
        LicenseDisplayGap()
    }
}

/**
 * Emits two siblings into the caller's layout: a "other info" header and a rounded row that opens
 * the password setting. The caller's `modifier` goes to the row only; the header always uses its
 * own padding.
 */
@Composable
fun PersonalOtherInfo(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The header's start padding is 12dp, the same as the row's horizontal padding below, so the
    // texts line up.
    Text(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp),
        text = stringResource(id = R.string.other_info),
        fontSize = 16.dp.dpToSp(),
        color = gray9E9E9E,
        fontWeight = FontWeight.Normal
    )
    // password update
    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
            .height(54.dp)
            .background(color = gray1C1F22, shape = RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row chain is background, then `clickable`, then inner padding, so the whole rounded
        // area including its 12dp sides responds. The 4dp top padding, applied before them, stays
        // outside the click area.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.password_setting),
            fontSize = 20.dp.dpToSp(),
            color = white,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
        Image(
            modifier = Modifier.padding(start = 8.dp),
            painter = painterResource(id = R.drawable.icon_right_anchor),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/**
 * Click handler for taxi document rows. Only VERIFYING shows the verifying message; every other
 * state, PASSED included, writes `option` into `startPageTaxiUpdate`. With a null `pageState`,
 * nothing happens.
 */
fun onClickTaxiDocumentsVerifyState(
    option: TaxiPageOption,
    state: DocumentsVerifyState,
    pageState: MemberInfoPageState?
) {
    when (state) {
        DocumentsVerifyState.VERIFYING -> {
            // 显示审核 dialog
            pageState?.showVerifyingMsg(option)
        }
        else -> {
            // The click is reported by assigning to the value holder. Writing the same option
            // again may not be seen as a change, depending on that holder's own rules.
            pageState?.startPageTaxiUpdate?.value = option
        }
    }
}

/**
 * Click handler for the other document rows. PASSED shows only a message here, unlike the taxi
 * handler, so a passed document cannot be reopened from this path. A null `pageState` makes every
 * branch a no-op.
 */
fun onClickDocumentsVerifyState(
    option: ChauffeurPageOption,
    state: DocumentsVerifyState,
    pageState: MemberInfoPageState?
) {
    when (state) {
        DocumentsVerifyState.VERIFYING -> {
            // 显示审核 dialog
            pageState?.showVerifyingMsg(option)
        }
        DocumentsVerifyState.PASSED -> {
            // 审核已经通过，只弹出 dialog
            pageState?.showPassMsg(option)
        }
        // Both ERROR and NONE open the update page. Values other than the four listed fall through
        // with no action.
        DocumentsVerifyState.ERROR, DocumentsVerifyState.NONE -> {
            // 点击行为，进入详情更改界面
            pageState?.startPageUpdate?.value = option
        }
    }
}

/**
 * Masks a value for display by keeping all but its last four characters and appending four
 * asterisks. Null and values shorter than four characters both come out as just "****".
 */
fun setInfoValueMask(value: String?): String {
    val result = if (value != null) {
        // `lastIndex - 4` is the last kept index. For "ABCDEFGH" (length 8) the range is 0..3,
        // giving "ABCD". For a value of exactly length 4 the range is 0..-1, which is empty, so
        // the result is "".
        value.takeIf { it.length >= 4 }?.substring(IntRange(0, value.lastIndex - 4)) ?: ""
    } else {
        ""
    }
    // For inputs of four or more characters the output has the same length as the input, e.g.
    // "ABCDEFGH" becomes "ABCD****".
    return "${result}****"
}
