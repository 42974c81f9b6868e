/*
 * Builds the driver login screen in Compose, along with a chain of runtime-permission prompts that
 * must finish before the login screen runs its location and version checks. LoginPage hosts a
 * NavHost whose home screen reads LoginViewModel state and reports typing, focus changes, checkbox
 * toggles and clicks back to the model. On each recomposition the screen looks at
 * viewModel.permissionState, and while it is not Complete, PermissionCheck composes the matching
 * check. That check either launches the system request once, guarded by a saved flag, or first
 * shows an explanatory dialog. Its nextStep asks the model to move to the next state. The
 * location-service dialog and the update dialog appear only while their view-model fields are set.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.CheckPermissionState
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.extension.getActivity
import tw.com.v8.twtaxidriver.ui.page.forgetPwd.ForgetPwdActivity
import tw.com.v8.twtaxidriver.ui.common.AlertDialogUI
import tw.com.v8.twtaxidriver.ui.common.LoginProgressDialog
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.common.getCutoutStartPadding
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.utils.PermissionUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Lays out the home login form in one ConstraintLayout: title, ID, phone and password fields, the
 * remember checkbox, the login button, two links split around a centre divider, and the version
 * text. Progress, permission, location and update dialogs are composed on top according to
 * view-model flags.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginHomeScreen(
    navController: NavController,
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier,
) {
    // Horizontal margin shared by both orientations.
    val paddingDp = 16.dp
    val scrollScreen = rememberScrollState()
    // Extra start inset for a display cutout, used only in the landscape branch below.
    val cutoutStart = getCutoutStartPadding()

    val manager = LocalFocusManager.current
    // Kept across recompositions and attached to the invisible focusable box further down.
    val requester = remember {
        FocusRequester()
    }

    val isLandscape = viewModel.isScreenLandscape

    // Keyed on orientation and cutout inset, so the modifier chain is rebuilt only when either
    // changes. For example, a 24dp cutout gives a 40dp start padding and a 16dp end padding.
    val myModifier by remember(isLandscape, cutoutStart) {
        derivedStateOf {
            // Landscape adds vertical scrolling, since the form may be taller than the screen in
            // that orientation.
            when (viewModel.isScreenLandscape) {
                true -> {
                    modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .padding(start = cutoutStart.plus(paddingDp), end = paddingDp)
                        .background(color = white)
                        .verticalScroll(state = scrollScreen)
                }

                // Portrait uses a symmetric 16dp margin and no scroll state.
                false -> {
                    modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .padding(horizontal = paddingDp)
                        .background(color = white)
                }
            }
        }
    }
    ConstraintLayout(
        modifier = myModifier,
    ) {
        // Children whose constrainAs block is empty have no links, so ConstraintLayout places them
        // at the parent's top-start.
        val (startBoard, endBoard, centerBoard, passwordBoard, rememberBoard, helpBoard, btLogin, placeHolder) = createRefs()
        val controller = LocalSoftwareKeyboardController.current
        // A 1dp by 22dp transparent box that can take focus and carries the remembered
        // FocusRequester.
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(22.dp)
                .background(color = Color.Transparent)
                .constrainAs(placeHolder) {

                }
                .focusable(true)
                .focusRequester(focusRequester = requester),
        )
        Text(
            text = stringResource(id = R.string.login_account_title),
            modifier = Modifier
                .constrainAs(startBoard) {

                },
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
        )
        // Each input receives two layout references in the order (its own, the one above it):
        // endBoard/startBoard here, centerBoard/endBoard for the phone field, and
        // passwordBoard/centerBoard for the password field.
        TextInputBoard(
            text = viewModel.inputIdText,
            onTextChange = { viewModel.onIdChanged(it) },
            keyboardOptions = null,
            label = {},
            endBoard,
            startBoard,
            errorMsg = viewModel.idErrorMsg,
            modifier = Modifier
                .onFocusChanged {
                    // Every focus gain or loss on the ID field is forwarded, so the model can
                    // react when the field is left.
                    viewModel.onIdFocusChanged(it)
                },
        )
        TextInputBoard(
            text = viewModel.inputPhoneText,
            onTextChange = { viewModel.onPhoneChanged(it) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            label = {},
            centerBoard,
            endBoard,
            errorMsg = viewModel.phoneErrorMsg,
            modifier = Modifier
                .onFocusChanged {
                    viewModel.onPhoneFocusChanged(it)
                },
        )
        // Input passes through the handler built by PasswordFilter rather than straight to the
        // model.
        TextInputBoard(
            text = viewModel.passwordText,
            onTextChange = PasswordFilter(viewModel),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            label = {},
            passwordBoard,
            centerBoard,
            true,
            errorMsg = viewModel.passwordErrorMsg,
            modifier = Modifier
                .onFocusChanged {
                    // Focus changes on the password field are forwarded the same way as for the
                    // other fields.
                    viewModel.onPasswordFocusChanged(it)
                },
            keyboardActions = KeyboardActions(
                onDone = {
                    controller?.hide()
                },
            ),
        )
        // Placed directly under the password field; toggling goes through the handler built from
        // the view model.
        Checkbox(
            checked = viewModel.rememberCheckState,
            onCheckedChange = LoginHomeScreenRememberCheckChanged(viewModel),
            modifier = Modifier
                .constrainAs(rememberBoard) {
                    top.linkTo(passwordBoard.bottom)
                },
            colors = CheckboxDefaults.colors(checkedColor = blue2369F6),
        )
        // Linking both top and bottom to the checkbox centres the label vertically on it, and it
        // starts at the checkbox's end.
        Text(
            text = stringResource(id = R.string.remember_person_info),
            modifier = Modifier
                .constrainAs(helpBoard) {
                    top.linkTo(rememberBoard.top)
                    bottom.linkTo(rememberBoard.bottom)
                    start.linkTo(rememberBoard.end)
                },
            fontSize = 16.dp.dpToSp(),
        )
        // By default the flow is collected only while the lifecycle is at least STARTED. Its
        // latest value drives the button's enabled state and its colours.
        val buttonEnabled by viewModel.enableLoginBtnFlow.collectAsStateWithLifecycle()
        // Focus is cleared before the login handler runs, so each focused field's onFocusChanged
        // callback reaches the model first.
        Button(
            onClick = {
                manager.clearFocus()
                LoginHomeScreenLoginClick(viewModel, manager)()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 49.dp)
                .constrainAs(btLogin) {
                    top.linkTo(rememberBoard.bottom)
                },

            enabled = buttonEnabled,
            shape = RoundedCornerShape(size = 12.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = when (buttonEnabled) {
                    true -> {
                        blue2369F6
                    }

                    false -> {
                        grayEEEEEE
                    }
                },
            ),
        ) {
            Text(
                text = stringResource(id = R.string.login),
                color = if (buttonEnabled) white else gray9E9E9E,
            )
        }
        val context = LocalContext.current
        // A vertical guideline at half the width. The 1dp black divider starts on it, just below
        // the login button.
        val barrier = createGuidelineFromStart(0.5f)
        val (driverBoard, helpSpa, applySpa, versionText, fingerIcon) = createRefs()
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(22.dp)
                .background(color = Color.Black)
                .constrainAs(driverBoard) {
                    start.linkTo(barrier)
                    top.linkTo(btLogin.bottom)
                },
        )
        // The forgot-password link ends at the divider and the join link starts after it. Each
        // takes 49% of the width, so together they fill the row around the divider.
        Text(
            text = stringResource(id = R.string.forget_passcode),
            modifier = Modifier
                .constrainAs(helpSpa) {
                    end.linkTo(driverBoard.start)
                    top.linkTo(driverBoard.top)
                }
                .clickable {
                    // Starts the forgot-password activity through openApp.
                    openApp(context)
                }
                .fillMaxWidth(0.49f),
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(id = R.string.apply_join_team),
            modifier = Modifier
                .constrainAs(applySpa) {
                    start.linkTo(driverBoard.end)
                    top.linkTo(driverBoard.top)
                }
                .clickable {
                    // Switches this screen's NavHost to the "UseService" route, which LoginPage
                    // maps to JoinTheTeamDestination.
                    navController.navigate("UseService")
                }
                .fillMaxWidth(0.49f),
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
        Text(
            text = viewModel.versionInfoStr,
            modifier = Modifier
                .constrainAs(versionText) {

                },
            color = gray9E9E9E,
            fontSize = 12.dp.dpToSp(),
        )
        // Fully transparent, but it still occupies space between the divider and the version text.
        Image(
            painter = painterResource(id = R.drawable.fingerprint),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(fingerIcon) {
                    top.linkTo(driverBoard.bottom)
                    bottom.linkTo(versionText.top)
                }
                .alpha(0f),
        )
        //場景 彈出進度
        if (viewModel.isShowProgress) {
            // Dismissing the progress dialog cancels the running login.
            LoginProgressDialog(viewModel.loginProgressMsg) {
                viewModel.cancelLogin()
            }
        }
        //場景 權限須要檢查
        if (viewModel.permissionState != CheckPermissionState.Complete) {
            PermissionCheck(viewModel.permissionState, viewModel)
        }
        else if (viewModel.isNeedCheckLocationEnable) {
            viewModel.checkLocationEnable()
        }
        else if (viewModel.isNeedCheckVersion) {
            viewModel.checkVersionEnable()
        }
        // showDialog is remembered inside this if. When isAskLocationEnable turns false and later
        // true again, the state is dropped and starts over as true, so the dialog reappears.
        if (viewModel.isAskLocationEnable) {
            var showDialog by remember {
                mutableStateOf(true)
            }
            if (showDialog) {
                AlertDialogUI(
                    {

                    },
                    {
                        // The dialog hides itself before leaving for system settings; cancelling
                        // hides it and tells the model instead.
                        showDialog = false
                        openLocationSettings(context, viewModel)
                    },
                    text = stringResource(id = R.string.ask_go_to_setting_open_location_service),
                    title = stringResource(id = R.string.location_service_not_open),
                    cancelable = true,
                    cancelTitle = {
                        showDialog = false
                        viewModel.onAskLocationCancel()
                    },
                )
            }
        }
        // Shown whenever the model holds update info; its versionStr fills the message, and
        // isCancelable decides whether the user can back out.
        viewModel.updateDisplayInfo?.also { info ->
            AlertDialogUI(onDismissRequest = { viewModel.onUpdateDismiss(info) },
                onConfirmButtonClick = { viewModel.onUpdateConfirm() },
                text = stringResource(id = R.string.version_update_msg, info.versionStr),
                confirmText = stringResource(id = R.string.update),
                title = stringResource(id = R.string.version_update),
                cancelable = info.isCancelable,
                cancelTitle = { viewModel.onUpdateCancel() })
        }
    }
}

/**
 * Handles the background-location step. If the permission is missing it requests the given
 * permissions once; otherwise it calls nextStep directly. The launcher callback calls nextStep
 * whatever the user chose.
 */
@Composable
fun LocationBackPermissionCheckForR(permissions: Array<String>, nextStep: () -> Unit) {
    val context = LocalContext.current
    val launcherMultiple =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) { result ->
            nextStep.invoke()
        }
    //權限處於 授權狀態
    val showRequest by rememberSaveable {
        // Evaluated only on first composition and saved, so a grant made during the request does
        // not change this branch afterwards.
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) != PackageManager.PERMISSION_GRANTED,
        )
    }
    //Show to Request
    if (showRequest) {
        // A saved flag limits the launch to once, even across recompositions.
        var shower by rememberSaveable {
            mutableStateOf(true)
        }
        if (shower) {
            // The launch runs after the composition is applied, not in the composable body.
            // Clearing the flag afterwards stops later recompositions from launching again.
            SideEffect {
                launcherMultiple.launch(permissions)
                shower = false
            }
        }
    }
    else {
        nextStep.invoke()
    }

}

/**
 * Handles the fine-location step. On grant, or when the first result entry is true, it calls
 * nextStep. When that entry is false it calls jumpStep. If a rationale is due or the preference
 * asks for it, a dialog is shown before the request.
 */
@Composable
fun LocationFindPermissionCheckForR(permissions: Array<String>, preferenceHelper: PreferenceHelper, nextStep: () -> Unit, jumpStep: () -> Unit) {
    val context = LocalContext.current
    val launcherMultiple =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) { result ->
            try {
                //獲得結果
                val resultB: Boolean = result.values.first()
                when (resultB) {
                    true -> {
                        //繼續下一步驟 背景
                        nextStep.invoke()
                    }

                    false -> {
                        //終止流程
                        jumpStep.invoke()
                    }
                }
            } catch (ex: Throwable) {
                LoggerFactory.getLogger("LoginComposeUI").error("LocationFindPermissionCheckForR Step", ex)
            }
        }
    //權限處於 授權狀態
    val hasPermission =
        (ContextCompat.checkSelfPermission(
            context,
            PermissionUtils.getMainLocationPermission(),
        ) == PackageManager.PERMISSION_GRANTED)

    when (hasPermission) {
        true -> {
            //已有取得許可
            nextStep.invoke()
        }

        false -> {
            //需要申請許可
            val showRequest by rememberSaveable {
                // With no Activity behind the context, no rationale can be queried, so the flag
                // falls back to false.
                val activity = context.getActivity()
                mutableStateOf(
                    activity?.let {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            it,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        )
                    } ?: false,
                )
            }
            //申請腳步
            val scope = rememberCoroutineScope()
            // Goes straight to the system request only when no rationale is due and the preference
            // does not ask for the explanation. For example, rationale=false with preference=true
            // still takes the dialog branch.
            when (!showRequest && !preferenceHelper.needShowInfoAskLocationPermission()) {
                true -> {
                    var shower by rememberSaveable {
                        mutableStateOf(true)
                    }
                    if (shower) {
                        //Show to Request
                        SideEffect {
                            launcherMultiple.launch(permissions)
                            shower = false
                        }
                    }
                }

                false -> {
                    val newText = stringResource(id = R.string.permission_location_always_use)
                    // The state object is kept as well as its delegated value, so it can be handed
                    // to the request coroutine.
                    val openDialogState = remember(calculation = LocationFindPermissionShowRequest)
                    val openDialog by openDialogState
                    if (openDialog) {
                        AlertDialogUI(
                            {

                            },
                            {
                                scope.launch {
                                    // The request gets the launcher and the dialog's visibility,
                                    // so it decides when the dialog closes.
                                    locationFindPermissionRequest(preferenceHelper, launcherMultiple, permissions, openDialogState)
                                }
                            },
                            text = newText,
                            title = stringResource(id = R.string.new_app_name),
                        )
                    }
                }
            }
        }
    }

}

/**
 * Handles the general location step with the same branching as the fine-location check. The
 * rationale here is queried for the main location permission, and the launcher calls nextStep
 * whatever the result.
 */
@Composable
fun LocationPermissionCheck(permissions: Array<String>, preferenceHelper: PreferenceHelper, nextStep: () -> Unit) {
    val context = LocalContext.current
    val launcherMultiple =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) { result ->
            nextStep.invoke()
        }
    //權限處於 授權狀態
    val ifManualLocSet =
        (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            PermissionUtils.getMainLocationPermission(),
        ))
    when (ifManualLocSet) {
        false -> {
            //需要申請許可
            val showRequest by rememberSaveable {
                val activity = context.getActivity()
                mutableStateOf(
                    activity?.let {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            it,
                            PermissionUtils.getMainLocationPermission(),
                        )
                    } ?: false,
                )
            }
            //申請權限
            val scope = rememberCoroutineScope()
            // Either a pending rationale or the preference flag routes the user through the
            // explanatory dialog first.
            if (showRequest || preferenceHelper.needShowInfoAskLocationPermission()) {
                val openDialogState = remember(calculation = LocationFindPermissionShowRequest)
                val openDialog by openDialogState
                val newText = stringResource(id = R.string.permission_location_always_use)
                if (openDialog) {
                    AlertDialogUI(
                        {

                        },
                        {
                            scope.launch {
                                // The coroutine receives the launcher and the dialog state, so it
                                // performs the request and controls the dialog.
                                locationPermissionRequest(preferenceHelper, launcherMultiple, permissions, openDialogState)
                            }
                        },
                        text = newText, title = stringResource(id = R.string.new_app_name),
                    )
                }
            }
            else {
                //Show to Request
                var shower by rememberSaveable {
                    mutableStateOf(true)
                }
                if (shower) {
                    SideEffect {
                        // As in the find-location check, a saved flag guards this launch, so it
                        // requests once.
                        launcherMultiple.launch(permissions)
                        shower = false
                    }
                }
            }
        }

        true -> {
            //已有取得許可
            nextStep.invoke()
        }
    }

}

/**
 * True only for the 52 ASCII letters and 10 ASCII digits. For example, '7' and 'q' return true,
 * while '_', 'é' and full-width characters return false because indexOf gives -1.
 */
fun Char.isDigitOrEnLetter(): Boolean {
    return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(this) != -1
}

/**
 * 檢查通知許可
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun NotificationPermissionForAndroid13(permissions: Array<String>, nextStep: () -> Unit) {
    val context = LocalContext.current
    val launcherMultiple =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestMultiplePermissions()) { result ->
            nextStep.invoke()
        }
    //權限處於 授權狀態
    val showRequest by rememberSaveable {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED,
        )
    }
    //Show to Request
    if (showRequest) {
        // Saved across configuration changes, so rotating during the system prompt does not launch
        // it a second time.
        var shower by rememberSaveable {
            mutableStateOf(true)
        }
        if (shower) {
            SideEffect {
                launcherMultiple.launch(permissions)
                shower = false
            }
        }
    }
    else {
        nextStep.invoke()
    }

}

/**
 * Sets up the login flow's own navigation graph, stores its controller in the view model, and
 * makes the status bar transparent with dark icons.
 */
@Composable
fun LoginPage(viewModel: LoginViewModel) {
    //Sub Route Controller
    val navController = rememberNavController()
    // The status bar colour is reapplied after every successful recomposition, so any change made
    // elsewhere is overwritten here.
    val systemUiController = rememberSystemUiController()
    // Both effects are keyed on the controller stored in the view model. When that value changes,
    // the old DisposableEffect is disposed, which clears the stored controller, and both effects
    // restart.
    LaunchedEffect(key1 = viewModel.navHostController) {
        viewModel.navHostController = navController
    }
    DisposableEffect(key1 = viewModel.navHostController) {
        NavHostDisposer(viewModel)
    }
    //透明狀態列
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = true,
        )
    }

    // All transitions are disabled, so route changes switch instantly.
    NavHost(
        navController = navController,
        startDestination = "Home",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None },
    ) {
        // Each destination function returns a lambda, which is invoked with the composable's
        // receiver scope and its back-stack entry.
        composable("Home") { LoginHomeDestination(navController, viewModel)(this, it) }
        composable("UseService") { JoinTheTeamDestination(navController, viewModel)(this, it) }
        composable("DriverApplication") { DriverSelectDestination(navController, viewModel)(this, it) }
        composable("BecomeChauffeur") { BecomeChauffeurDestination(navController, viewModel)(this, it) }
    }
}

/**
 * 授權 步驟
 *
 */
@SuppressLint("UnrememberedMutableInteractionSource")
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
private fun PermissionCheck(state: CheckPermissionState, model: LoginViewModel) {
    // Each step that finishes asks the model for the next permission state. The find-location
    // step's jump is empty, so a denial there leaves permissionState unchanged.
    val nextStep: () -> Unit = { model.nextStepPermissionCheck() }
    val jumpStep: () -> Unit = {}
    // Any state not listed here, including Complete, composes nothing.
    when (state) {
        CheckPermissionState.Location -> LocationPermissionCheck(state.permission, model.preferenceHelper, nextStep)
        CheckPermissionState.LocationFindLocForR -> LocationFindPermissionCheckForR(state.permission, model.preferenceHelper, nextStep, jumpStep)
        CheckPermissionState.LocationBackLocForR -> LocationBackPermissionCheckForR(state.permission, nextStep)
        CheckPermissionState.NotificationForAndroid13 -> {
            // Checked at runtime as well. Below API 33 nothing is composed for this state, and
            // nextStep is not called from here.
            if (Build.VERSION.SDK_INT >= 33) {
                NotificationPermissionForAndroid13(arrayOf(Manifest.permission.POST_NOTIFICATIONS), nextStep)
            }
        }

        else -> {}
    }
}

/**
 * The forgotten-password link: the reset flow runs in its own activity.
 */
fun openApp(context: Context) {
    context.startActivity(Intent(context, ForgetPwdActivity::class.java))
}

/**
 * Opens the system's location settings; the ask-location dialog is done with.
 */
fun openLocationSettings(context: Context, viewModel: LoginViewModel) {
    // The flag is cleared before leaving, so the ask-location dialog is not composed again when
    // the user returns.
    viewModel.isAskLocationEnable = false
    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
