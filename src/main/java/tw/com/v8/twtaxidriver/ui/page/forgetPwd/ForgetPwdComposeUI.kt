/*
 * Runs the forgot-password flow in Compose: a NavHost switches between an account entry page, an
 * SMS code page, a new-password page and a completion page, and all of them share one
 * ForgetPwdViewModel. Each page builds the same inset-aware root modifier, a top bar, a scrolling
 * form, and a divider with a bottom button from BottomViewInForgetPwd. A button click checks the
 * view model's enable flag and input checks before calling it. Moving forward is driven by the
 * view model setting navPageName, which ForgetNavigationComponent reads while it recomposes,
 * navigates on, then clears. A bottom-sheet dialog and a progress overlay come from view model
 * flows.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.currentDestinationName
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.getCutoutStartPadding
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.common.ProgressDialog
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE

/**
 * Final page of the flow: a message, a congratulation image and a taxi image, with both the exit
 * icon and the bottom button closing the hosting activity.
 */
@Composable
fun CompleteScreen(
    navController: NavController,
    viewModel: ForgetPwdViewModel,
    modifier: Modifier = Modifier
) {
    // Remembered so the inner form keeps its scroll position across recompositions.
    val scrollState = rememberScrollState()

    // The cutout start padding is read into a local here so it can be used as a remember key
    // below.
    val cutoutStartPadding = getCutoutStartPadding()

    // Read here only to key the remember below, so a change in orientation seen at recomposition
    // rebuilds the root modifier.
    val isLandscape = viewModel.isScreenLandscape

    // Only in landscape on API 35 (VANILLA_ICE_CREAM) or higher does the start edge also get the
    // cutout padding; for example, landscape on API 34 or portrait on API 35 gets just the status
    // and navigation bar insets.
    val mModifier = remember(isLandscape, cutoutStartPadding) {
        derivedStateOf {
            val isSdk35OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            if (viewModel.isScreenLandscape && isSdk35OrHigher) {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(
                        start = cutoutStartPadding,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
            } else {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            }
        }
    }.value


    // Root layout; every child below is placed through references created in this scope.
    ConstraintLayout(mModifier) {
        // The safe cast gives null when the context is not an Activity, and the finish calls below
        // then do nothing.
        val activity = LocalContext.current as? Activity

        // gapTop and doneBtn are not constrained here; BottomViewInForgetPwd places the divider
        // and button through them.
        val (topAppBar, scrollView, completeTxtView, completeGifView, gapTop, doneBtn, taxiIcon) = createRefs()

        TopAppBarCustomer(
            title = { Text(text = stringResource(R.string.reset_pwd)) },
            actions = {
               Box(modifier = Modifier
                   .padding(end = 16.dp, top = 16.dp, bottom = 16.dp)
                   .clickable(
                       indication = null,
                       interactionSource = remember { MutableInteractionSource() }
                   ) {
                       // Exits the whole flow by finishing the activity rather than popping the
                       // navigation back stack.
                       activity?.finish()
                   }) {
                  Image(
                      painter = painterResource(R.drawable.icon_exit),
                      contentDescription = stringResource(R.string.back_btn),
                      modifier = Modifier.size(38.dp),
                  )
               }
            },
            modifier = Modifier.constrainAs(topAppBar) {
                top.linkTo(parent.top)
            },
            backgroundColor = Color.White,
            elevation = 0.dp
        )


        // Pinned between the bar's bottom and the divider's top, so the scrolling content ends
        // above the button area.
        ConstraintLayout(Modifier
            .constrainAs(scrollView) {
                top.linkTo(topAppBar.bottom)
                bottom.linkTo(gapTop.top)
            }
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
        ) {
            Text(
                text = stringResource(R.string.complete_txt),
                modifier = Modifier
                    .constrainAs(completeTxtView) {
                        top.linkTo(parent.top)
                    }
                    .padding(top = 16.dp),
                fontSize = dpToSp(20.dp),
                color = Color(0xFF000028)
            )
            Image(
                painter = painterResource(R.drawable.img_congratulation),
                modifier = Modifier
                    .padding(top = 40.dp)
                    .constrainAs(completeGifView) {
                        top.linkTo(completeTxtView.bottom)
                    }
                    .fillMaxWidth(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // Anchored to the inner layout's bottom, independent of the text and image stacked
            // from the top.
            Image(
                painter = painterResource(R.drawable.img_taxi),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .constrainAs(taxiIcon) {
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth(),
                contentDescription = null
            )
        }

        // The restart-login button closes the activity, the same as the exit icon.
        BottomViewInForgetPwd(
            gapTop,
            doneBtn,
            stringResource(R.string.restart_login)
        ) {
            activity?.finish()
        }

    }
}

/**
 * First step of the flow: takes the account and team number and requests an SMS code.
 */
@Composable
fun HomeScreen(
    navController: NavController,
    viewModel: ForgetPwdViewModel,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()

    // The cutout start padding is read into a local here so it can be used as a remember key
    // below.
    val cutoutStartPadding = getCutoutStartPadding()

    val isLandscape = viewModel.isScreenLandscape

    val mModifier = remember(isLandscape, cutoutStartPadding) {
        derivedStateOf {
            val isSdk35OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            if (viewModel.isScreenLandscape && isSdk35OrHigher) {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(
                        start = cutoutStartPadding,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
            } else {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            }
        }
    }.value



    ConstraintLayout(mModifier) {
        // The keyboard controller is read inside composition and handed to the form, which can use
        // it to control the soft keyboard.
        val softInput = LocalSoftwareKeyboardController.current

        val (topAppBar, scrollView, gapTop, nextStep) = createRefs()

        val activity = LocalContext.current as? Activity

        TopAppBarInForgetPwd(
            modifier = Modifier.constrainAs(topAppBar) {
                top.linkTo(parent.top)
            }
        ){
            activity?.finish()
        }

        ConstraintLayout(Modifier
            .constrainAs(scrollView) {
                top.linkTo(topAppBar.bottom)
                bottom.linkTo(gapTop.top)
            }
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
        ) {
            // The account and team number form: title, description and the two inputs.
            val (titleRef, descRef, idInputRef, teamIdInputRef, spaceRef) = createRefs()
            // ForgetPwdConstraintContent returns a function; the trailing parentheses invoke it
            // right away so the form is emitted inside this inner layout's scope.
            ForgetPwdConstraintContent(
                scope = this,
                changed = 0,
                onHelpersChanged = {},
                titleRef = titleRef,
                descRef = descRef,
                viewModel = viewModel,
                keyboardController = softInput,
                idInputRef = idInputRef,
                teamIdInputRef = teamIdInputRef,
                spaceRef = spaceRef
            )()
        }

        // The collected flag only sets the button's colours; the button itself stays clickable,
        // which is why the click handler checks the enable state again.
        BottomViewInForgetPwd(
            gapTop,
            nextStep,
            stringResource(R.string.next_step),
            viewModel.enableNextStepInHomeScreen.collectAsStateWithLifecycle().value,
        ) {
            // Two gates in order: the enable state first, then the input checks; only when both
            // pass is the SMS request made.
            if(viewModel.isEnableNextStepInHomeScreen()){
                //到下一頁: the code goes out by SMS, and a sent code moves on to the SMS page.
                if (viewModel.checkInputInHomePage()) {
                    // The current route name is handed to the request along with it.
                    viewModel.sendSms(navController.currentDestinationName())
                }
            }
        }

    }
}

/**
 * New-password step: two password entries, then a reset call whose success triggers navigation
 * through navPageName.
 */
@Composable
fun ResetPwdScreen(
    navController: NavController,
    viewModel: ForgetPwdViewModel,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()

    // The cutout start padding is read into a local here so it can be used as a remember key
    // below.
    val cutoutStartPadding = getCutoutStartPadding()

    val isLandscape = viewModel.isScreenLandscape

    val mModifier = remember(isLandscape, cutoutStartPadding) {
        derivedStateOf {
            val isSdk35OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            if (viewModel.isScreenLandscape && isSdk35OrHigher) {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(
                        start = cutoutStartPadding,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
            } else {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            }
        }
    }.value


    ConstraintLayout(mModifier) {
        val softInput = LocalSoftwareKeyboardController.current
        val (topAppBar, scrollView, gapTop, nextStep) = createRefs()
        TopAppBarInForgetPwd(
            modifier = Modifier.constrainAs(topAppBar) {
                top.linkTo(parent.top)
            }
        ){
            // Back does not pop to the previous page; it navigates to the home route, with
            // popUpTo(0) popping the existing back stack entries first.
            navController.navigate(Constant.FORGET_HOME){
                popUpTo(0)
            }
        }

        ConstraintLayout(Modifier
            .constrainAs(scrollView) {
                top.linkTo(topAppBar.bottom)
                bottom.linkTo(gapTop.top)
            }
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
        ) {
            val (titleRef, descRef, pwdInputRef, secondPwdInputRef) = createRefs()
            // The title uses the shared ResetPwdTitleConstraint block for its placement.
            Text(
                text = stringResource(R.string.reset_pwd),
                modifier = Modifier.constrainAs(titleRef, ResetPwdTitleConstraint),
                fontSize = dpToSp(22.dp),
                fontWeight = FontWeight.Bold
            )
            // The description's constraint block is remembered and keyed on titleRef, so it is
            // built again only if the title reference changes.
            Text(
                text = stringResource(R.string.input_new_password),
                modifier = Modifier.constrainAs(descRef, remember(titleRef) { ResetPwdDescConstraint(titleRef) }),
                fontSize = dpToSp(16.dp)
            )
            // Both entries keep letters and digits only, at most 16; focusing one clears its error.
            TextInputBoard(
                text = viewModel.inputPwdText,
                onTextChange = PwdInputFilter(viewModel),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                label = { Text(text = stringResource(R.string.enter_new_pwd6)) },
                ref = pwdInputRef,
                topRef = descRef,
                isPassword = true,
                errorMsg = viewModel.pwdErrorMsg,
                modifier = Modifier.onFocusChanged(PwdFocusClearer(viewModel)),
                topMargin = 24.dp
            )
            // Letters and digits are kept and the rest dropped, so "ab-12" is stored as "ab12";
            // when the filtered text is longer than 16, the edit is ignored entirely, so pasting
            // 20 valid characters leaves the field as it was instead of cutting it to 16. The Done
            // action hides the keyboard.
            TextInputBoard(
                text = viewModel.inputSecondPwdText,
                onTextChange = { input ->
                    val newPwd = input.filter { it.isLetterOrDigit() }
                    if (newPwd.length <= 16) viewModel.inputSecondPwdText = newPwd
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                label = { Text(text = stringResource(R.string.enter_new_pwd7)) },
                ref = secondPwdInputRef,
                topRef = pwdInputRef,
                isPassword = true,
                errorMsg = viewModel.secondPwdErrorMsg,
                modifier = Modifier.onFocusChanged(SecondPwdFocusClearer(viewModel)),
                keyboardActions = KeyboardActions(onDone = HideKeyboardOnDone(softInput)),
                topMargin = 8.dp
            )
        }

        // The enable flag again only sets the colours; the handler repeats the enable check before
        // the input checks.
        BottomViewInForgetPwd(
            gapTop,
            nextStep,
            stringResource(R.string.next_step),
            viewModel.enableNextStepInReSetPwdScreen.collectAsStateWithLifecycle().value,
        ) {
            if(viewModel.isEnableNextStepInReSetPwdScreen()){
                // This step does not navigate itself. The reset call sets navPageName when it
                // succeeds, and ForgetNavigationComponent performs the navigation when it reads a
                // non-empty value.
                if (viewModel.checkInputInReSetPwdPage()) viewModel.reSetPwd()
            }
        }

    }
}

/**
 * SMS step: enter the received code, see where it was sent, and request a resend.
 */
@Composable
fun SmsScreen(
    navController: NavController,
    viewModel: ForgetPwdViewModel,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()

    // The cutout start padding is read into a local here so it can be used as a remember key
    // below.
    val cutoutStartPadding = getCutoutStartPadding()

    val isLandscape = viewModel.isScreenLandscape

    val mModifier = remember(isLandscape, cutoutStartPadding) {
        derivedStateOf {
            val isSdk35OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            if (viewModel.isScreenLandscape && isSdk35OrHigher) {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(
                        start = cutoutStartPadding,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
            } else {
                modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            }
        }
    }.value

    ConstraintLayout(mModifier) {
        val softInput = LocalSoftwareKeyboardController.current
        val (topAppBar, scrollView, gapTop, nextStep) = createRefs()
        TopAppBarInForgetPwd(
            modifier = Modifier.constrainAs(topAppBar) {
                top.linkTo(parent.top)
            }
        ){
            // As on the reset page, back navigates to the home route after popping the back stack
            // with popUpTo(0).
            navController.navigate(Constant.FORGET_HOME){
                popUpTo(0)
            }
        }

        ConstraintLayout(Modifier
            .constrainAs(scrollView) {
                top.linkTo(topAppBar.bottom)
                bottom.linkTo(gapTop.top)
            }
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
        ) {
            // The code input, where it was sent and the resend link.
            val (titleRef, smsInputRef, smsMsgRef, smsPhoneRef, noReceiveMsgRef, reSendRef, spaceRef) = createRefs()
            // Also receives navController, unlike the home form; the trailing parentheses emit the
            // returned content in this scope.
            SmsScreenConstraintContent(
                scope = this,
                onHelpersChanged = {},
                titleRef = titleRef,
                viewModel = viewModel,
                keyboardController = softInput,
                smsInputRef = smsInputRef,
                smsMsgRef = smsMsgRef,
                smsPhoneRef = smsPhoneRef,
                noReceiveMsgRef = noReceiveMsgRef,
                reSendRef = reSendRef,
                spaceRef = spaceRef,
                navController = navController,
            )()
        }

        BottomViewInForgetPwd(
            gapTop,
            nextStep,
            stringResource(R.string.next_step),
            viewModel.enableNextStepInSmsScreen.collectAsStateWithLifecycle().value,
        ) {
            // A well-formed code goes to the server; when it checks out, navPageName moves on to
            // the new-password page.
            if(viewModel.isEnableNextStepInSmsScreen()){
                // The format check runs first; the server check is made only when it passes.
                if (viewModel.checkInputInSmsPage()) viewModel.checkSms()
            }
        }

    }
}

/**
 * Shared top bar for the entry, SMS and reset pages: the back icon runs the caller's lambda, and a
 * Help text on the right starts a call action.
 */
@Composable
fun TopAppBarInForgetPwd(
    modifier: Modifier = Modifier,
    backBtnOnClick:()->Unit
) {
    // Captured during composition because LocalContext cannot be read from the click callback,
    // which runs outside composition.
    val mContext = LocalContext.current
    TopAppBarCustomer(
        title = { Text(text = stringResource(R.string.forgot_PWD)) },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = backBtnOnClick,
                enabled = true
            ) {
                // The 24dp icon is centred in a 46dp box, so it sits in a larger area than its own
                // drawing.
                Box(
                    modifier = Modifier.size(46.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = stringResource(R.string.back_btn),
                        modifier = Modifier.size(24.dp),
                        tint = Color.Black
                    )
                }
            }
        },
        actions = {
            Text(
                text = stringResource(R.string.help),
                modifier = Modifier
                    // Help calls the service line using the composition's context.
                    .clickable(onClick = TopAppBarCallServiceAction(mContext))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                fontSize = dpToSp(18.dp),
                color = blue2369F6
            )
        },
        backgroundColor = Color.White,
        elevation = 0.dp
    )
}

/**
 * Hosts the flow: owns the NavController, the bottom-sheet dialog, back handling while the dialog
 * shows, navigation requested by the view model and the progress overlay.
 */
@Composable
fun ForgetNavigationComponent(viewModel: ForgetPwdViewModel) {
    val navController = rememberNavController()
    // Used below to keep the status bar transparent with dark icons over the white pages.
    val systemUiController = rememberSystemUiController()
    // Collected with lifecycle awareness; its value both drives the bottom sheet and enables the
    // back handler.
    val dialogState = viewModel.dialogMsg.collectAsStateWithLifecycle()

    // SideEffect runs after every successful composition, so the status bar colour is applied
    // again each time this recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
    }

    // Only enabled while the dialog is showing; back then dismisses it with the FROM_BACK type.
    BackHandler(enabled = dialogState.value.isShowDialog) {
        // The dismiss type tells the dialog state that the close came from the back key.
        dialogState.value.dismissDialog(dismissType = BottomSheetDialogState.DismissType.FROM_BACK)
    }

    BottomSheetDialogLayout(
        state = dialogState.value
    ) {
        // Four routes with every transition set to None, so page changes are instant; the flow
        // always starts at "Home".
        NavHost(
            navController = navController, startDestination = "Home",
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            composable("Home") {
                HomeScreen(navController, viewModel)
            }
            composable("ResetPwd") {
                ResetPwdScreen(navController, viewModel)
            }
            composable("SMS") {
                SmsScreen(navController, viewModel)
            }
            composable(Constant.COMPLETE) {
                CompleteScreen(navController, viewModel)
            }
        }
    }

    //用於從 ViewModel 觸發頁面跳轉。
    if (!TextUtils.isEmpty(viewModel.navPageName)) {
        // Moving to ResetPwd pops up to the start route and saves the state of the pages popped;
        // from Home then SMS this leaves Home then ResetPwd, so back from ResetPwd would not land
        // on the code page. launchSingleTop keeps a second copy from being stacked.
        if (viewModel.navPageName == "ResetPwd") {
            navController.navigate(viewModel.navPageName) {
                // If the graph has no start route, the popUpTo is skipped and ResetPwd is just
                // pushed with the other options.
                navController.graph.startDestinationRoute?.let { route ->
                    popUpTo(route) {
                        saveState = true
                    }
                }
                launchSingleTop = true       // 避免建立多份相同頁面
                restoreState = true          // 恢復該頁面狀態
            }
        } else {
            // Any other requested route is pushed onto the current stack with default options.
            navController.navigate(viewModel.navPageName)
        }
        // Cleared right after navigating in the same composition; without it, the next
        // recomposition would see the same name and navigate again.
        viewModel.navPageName = ""
    }


    // While the flow is true, the progress overlay is drawn after the dialog layout and nav host.
    if(viewModel.showProgressFlow.collectAsStateWithLifecycle().value){
        ProgressDialog()
    }


}

/**
 * An extension on ConstraintLayoutScope so it can constrain the two references the calling page
 * passes in.
 */
@Composable
fun ConstraintLayoutScope.BottomViewInForgetPwd(
    gapRef: ConstrainedLayoutReference,
    btnRef: ConstrainedLayoutReference,
    btnStr: String,
    enableBtn:Boolean = true,
    modifier: Modifier = Modifier,
    onClick:()->Unit
){
    // A 1dp divider placed 88dp above the parent's bottom; the page's scroll area is linked to its
    // top.
    Box(
        modifier = modifier
            .constrainAs(gapRef) {
                bottom.linkTo(parent.bottom, margin = 88.dp)
            }
            .fillMaxWidth()
            .height(1.dp)
            .background(grayE0E0E0)
    )
    val shape = RoundedCornerShape(12.dp)
    // Only the background colour is overridden: blue when enabled, light grey otherwise.
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = if(enableBtn) blue2369F6 else grayEEEEEE
    )
    // Placed in the 88dp band between the divider and the parent's bottom, 49dp tall, so the
    // band's extra space is shared above and below it. Its enabled property is not set, so onClick
    // fires even when it is drawn disabled; callers check their own enable state.
    Button(
        onClick = onClick,
        modifier = Modifier
            .constrainAs(btnRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(gapRef.bottom)
                bottom.linkTo(parent.bottom)
            }
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(49.dp),
        shape = shape,
        colors = colors
    )
    {
        // The label colour follows the same flag as the background: white on blue, dark grey on
        // light grey.
        Text(
            text = btnStr,
            color = if(enableBtn) Color.White else gray757575,
            fontSize = dpToSp(18.dp)
        )
    }
}
