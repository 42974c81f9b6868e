/*
 * Builds the driver app's main page: a navigation host with an animated bottom bar, a map screen
 * under a draggable sheet, and the dialogs and forced navigations that global state objects raise.
 * MainPage composes the Scaffold and NavHost, then on every recomposition reads one-shot requests
 * from the view model and from objects such as DriverState, PublicMsgManager and
 * MissionAcceptState, and acts on them. Each request is cleared right after it is handled so the
 * next recomposition does not repeat it. MainScreen uses the current job's status to choose
 * between the basic map screen and a mission screen. Several pieces share the MainPageState built
 * by rememberMainPageState, above all its navController and coroutineScope. The top-level job
 * keep3SecToSosJob is shared by delay3SecCheck and cancel3SecCheck, so only one SOS countdown can
 * be pending at a time.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.model.CameraPosition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.enums.JobStatus
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.NaviPageEnumType
import tw.com.v8.twtaxidriver.old.MoneyRecordActivity
import tw.com.v8.twtaxidriver.old.NonCashRecordActivity
import tw.com.v8.twtaxidriver.old.StatisticActivity
import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.BottomSheetOpenState
import tw.com.v8.twtaxidriver.ui.common.BusinessStatusDialog
import tw.com.v8.twtaxidriver.ui.common.CanvasToolInfo
import tw.com.v8.twtaxidriver.ui.common.MessageDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.getCurrentFraction
import tw.com.v8.twtaxidriver.ui.page.main.payment.ManuallyPaymentMsgDialogUI
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.ReservationScreen
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.state.ForceMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.SecureState
import tw.com.v8.twtaxidriver.ui.state.WebViewState
import tw.com.v8.twtaxidriver.ui.state.common.StatusBarInfo
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionUiState
import tw.com.v8.twtaxidriver.ui.theme.Black171A1C
import tw.com.v8.twtaxidriver.ui.theme.blue4F87F8
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.utils.toLatLng

/**
 * Holds the single pending SOS countdown for the whole process; delay3SecCheck replaces it and
 * cancel3SecCheck clears it.
 */
private var keep3SecToSosJob: Job? = null
/**
 * Every MainSections value in declaration order; getBottomBarRoutes takes their names.
 */
private val bottomBarTabs = MainSections.values()
/**
 * Two extra sections whose names getBottomBarRoutes appends after the main section names.
 */
private val bottomBarOtherSectionTabs = arrayListOf(
    OtherSections.Setting, OtherSections.DriverServiceArea
)

/**
 * Shared bouncy spring for the horizontal slide transitions of every route in the NavHost.
 */
val springSpec: SpringSpec<IntOffset> = spring(dampingRatio = Spring.DampingRatioMediumBouncy)

/**
 * Shows the mission screen while a job exists whose status maps to a mission state, and the basic
 * map screen in every other case.
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    driverState: DriverState
) {
    // SideEffect runs after every successful composition, so stopSound is called on each
    // recomposition of MainScreen, not just once.
    SideEffect {
        viewModel.stopSound()
    }
    // This block and the one below each read ApplicationStateManager.job separately; this one runs
    // only when a job exists, and the one below only when it is null.
    ApplicationStateManager.job?.let { job ->
        when (val missionScreenState = mainScreenState(job)) {
            MainScreenState.Basic -> {
                // Mission page state is reset on every composition of the basic branch, so no
                // leftover mission data is kept when a job drops back to a non-mission status.
                viewModel.missionPageState.missionPageInit()
                BasicMainScreen(viewModel, mainPageState, driverState)
            }
            else -> {
                // Remembered per Job instance and never written again, so the id only changes when
                // a different Job object arrives.
                val jobId by remember(job) { mutableStateOf(job.id) }
                // A new job id clears the shared mission UI state before the mission screen
                // composes, so the previous job's data does not show for the new one.
                if (jobId != mainPageState.missionUiState.jobId) {
                    mainPageState.missionUiState.initState(jobId)
                }
                // missionScreenState here is always MissionPrepare, MissionArrive or
                // MissionProgress, because Basic is handled above.
                MissionProcessScreen(
                    viewModel,
                    mainPageState,
                    missionScreenState,
                    job,
                    driverState
                )
            }
        }
    }
    // With no job there is nothing to show but the basic screen, so mission page state is reset
    // here as well.
    ApplicationStateManager.job ?: run {
        viewModel.missionPageState.missionPageInit()
        BasicMainScreen(viewModel, mainPageState, driverState)
    }
}

/**
 * Maps a job to a screen. MISSION_PREPARE or MISSION_ASSIGN_FAIL gives MissionArrive if the car
 * has arrived, otherwise MissionPrepare. MISSION_PROCESS gives MissionProgress, and any other
 * status gives Basic. For example, MISSION_PREPARE with carArrive null counts as 0 and yields
 * MissionPrepare. The result is remembered per job instance. derivedStateOf only recomputes it
 * when snapshot state read inside the block changes.
 */
@Composable
fun mainScreenState(job: tw.com.v8.twtaxidriver.model.Job): MainScreenState {
    val mainScreenState by remember(job) {
        derivedStateOf {
            // A car-arrive time above zero means the car has already arrived
            val isCarArrive = (job.carArrive ?: 0L) > 0L
            when (job.status) {
                JobStatus.MISSION_PREPARE, JobStatus.MISSION_ASSIGN_FAIL -> {
                    if (isCarArrive) MainScreenState.MissionArrive else MainScreenState.MissionPrepare
                }
                JobStatus.MISSION_PROCESS -> MainScreenState.MissionProgress
                else -> MainScreenState.Basic
            }
        }
    }
    return mainScreenState
}

/**
 * Returns the name of each MainSections value followed by the names of Setting and
 * DriverServiceArea.
 */
fun getBottomBarRoutes(): List<String> {
    return bottomBarTabs.map { it.name } + bottomBarOtherSectionTabs.map { it.name }
}


/**
 * Root of the main page. It places the bottom-sheet dialog layout around a Scaffold whose body is
 * the NavHost, then handles the overlay dialogs and the pending navigation requests on every
 * recomposition.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MainPage(viewModel: MainViewModel) {
    val fareState = viewModel.fareState
    val mainPageState = rememberMainPageState()
    // Keyboard visibility from keyboardAsState; the bottom bar hides while the keyboard is open.
    val keyboardState by keyboardAsState()
    val mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
    val context = LocalContext.current
    val mandatoryNavigateName = viewModel.mandatoryNavigateName
    // rememberUpdatedState lets the transition lambdas below read the current animation setting
    // without being rebuilt.
    val animationEnable by rememberUpdatedState(viewModel.personalScreenState.settingState.animation)

    OtherBottomSheetShowingDialog(
        mainBottomSheetDialogState.states, mainPageState
    )

    // Hands the page's nav controller to the view model. The assignment changes the key, so the
    // effect relaunches once and assigns the same controller again.
    LaunchedEffect(viewModel.navHostController) {
        viewModel.navHostController = mainPageState.navController
    }

    DisposableEffect(viewModel.navHostController) {
        onDispose {
        }
    }

    // hiddenCallback is remembered per dialog state, so the same lambda is kept across
    // recompositions; when the sheet hides, every state still showing an extra dialog is told to
    // dismiss it.
    BottomSheetDialogLayout(mainPageState.bottomSheetDialogState, {
        OtherBottomSheetDialog(
            it, mainBottomSheetDialogState, mainPageState, viewModel
        )
    }, hiddenCallback = remember(mainBottomSheetDialogState) {
        {
            mainBottomSheetDialogState.states.filter { it.isShowOtherBottomSheetDialog }
                .forEach { it.dimissOtherDialog() }
        }
    }) {
        // The two paddings keep the Scaffold content above both the system navigation bar and the
        // on-screen keyboard.
        Scaffold(
            modifier = Modifier
                .navigationBarsPadding()
                .imePadding(),
            scaffoldState = mainPageState.scaffoldState,
            bottomBar = {
                AnimatedVisibility(
                    // Hidden while a designated-driver job asks for its arrival minutes.
                    visible = keyboardState == Keyboard.Closed && mainPageState.shouldShowBottomBarCheck(
                        ApplicationStateManager.job?.missionProcessStage() == MissionProcessStage.InputArrivalTime),
                    enter = slideInVertically(
                        animationSpec = spring(
                            Spring.DampingRatioHighBouncy, Spring.StiffnessHigh
                        )
                    ) { it },
                    exit = slideOutVertically(
                        animationSpec = spring(
                            Spring.DampingRatioHighBouncy, Spring.StiffnessHigh
                        )
                    ) { it }
                ) {
                    // The DriverState object itself is passed here, not the driverState parameter.
                    MainBottomNavigation(
                        mainPageState = mainPageState,
                        enableBtnConfig = viewModel.enableBtnConfig,
                        viewModel = viewModel,
                        driverState = DriverState
                    )
                }
            },
        ) { _ ->
            val animationSpec = if (animationEnable) tween<Float>(1000) else tween<Float>(0)
            // Starts on the Main section and registers every MainNavigation route with the same
            // exit and pop-enter transitions.
            NavHost(
                navController = mainPageState.navController,
                startDestination = MainSections.Main.name
            ) {
                MainNavigation.values().forEach { navigation ->
                    animatedComposable(navigation.route,
                        exitTransition = {
                            slideOutHorizontally(
                                targetOffsetX = { if (animationEnable) 300 else 0 }, animationSpec = springSpec
                            ) + fadeOut(
                                animationSpec = animationSpec
                            )
                        },
                        popEnterTransition = {
                            slideInHorizontally(
                                initialOffsetX = { if (animationEnable) -300 else 0 },
                                animationSpec = springSpec
                            ) + fadeIn(
                                animationSpec = animationSpec
                            )
                        }) {
                        // Covers each of the five MainNavigation values. Reservation composes its
                        // screen directly; the others delegate to their own builders.
                        when (navigation) {
                            MainNavigation.Main -> navGraphBuilderForMainScreen(
                                viewModel = viewModel, mainPageState = mainPageState,
                                navBackStackEntry = this
                            )

                            MainNavigation.Business -> navGraphBuilderForBusiness(
                                viewModel, mainPageState, navBackStackEntry = this
                            )
                            MainNavigation.Reservation -> ReservationScreen(
                                appState = mainPageState,
                                driverState = DriverState,
                                mainSheetState = viewModel.sheetState,
                                enableBtnConfig = viewModel.enableBtnConfig,
                                reservationPoolState = ReservationPoolState,
                                reservationPoolHandle = viewModel.reservationPoolHandle,
                                isHorizontal = viewModel.isHorizontal,
                                isHorizontalAndTopHasColor = viewModel.isHorizontal,
                                isNight = viewModel.isNight,
                                reservationPoolShowNotice = viewModel.reservationPoolShowNotice,
                                mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState
                            )
                            MainNavigation.Money -> navGraphBuilderForMoney(
                                viewModel, mainPageState, navBackStackEntry = this
                            )
                            MainNavigation.Personal -> navGraphBuilderForPersonal(
                                viewModel = viewModel, mainPageState = mainPageState,
                                navBackStackEntry = this
                            )
                        }
                    }
                }
                // The extra section routes are registered after the bottom-bar routes, in the same
                // NavHost.
                otherSectionsGraph(viewModel, mainPageState)
            }
        }
    }
    // The business status dialog stays composed as long as DriverState.checkBusinessStatus is
    // true.
    if (DriverState.checkBusinessStatus) {
        BusinessStatusDialog(driverState = DriverState,
            checkSelectAppointmentOnly = viewModel::checkBusinessSelectAppointmentOnly,
            checkSelectInOperational = viewModel::checkBusinessSelectInOperation)
    }
    // The flag is cleared before the check runs, so the logout check fires once each time the flag
    // is raised.
    if (DriverState.checkBusinessLogout) {
        DriverState.checkBusinessLogout = false
        viewModel.checkBusinessLogout(context)
    }
    // Only the first queued manual-payment message is shown; its dismiss callback sends that
    // message's smsMsgSn to PublicMsgManager.
    if (PublicMsgManager.manualPaidMsgList.isNotEmpty()) {
        // Tracks the current head of the list. The remember below rebuilds the dismiss lambda
        // whenever the head entry changes, so the callback never refers to a message that is no
        // longer shown.
        val manualPaidMsgList by rememberUpdatedState(PublicMsgManager.manualPaidMsgList[0])
        ManuallyPaymentMsgDialogUI(
            manualPaidInfo = manualPaidMsgList,
            dismissCallback = remember(manualPaidMsgList) {
                { PublicMsgManager.setManualPaidDismiss(manualPaidMsgList.smsMsgSn) }
            },
        )
    }
    // Same head-of-queue pattern for common messages, keyed by the message id.
    if (PublicMsgManager.commonMsgList.isNotEmpty()) {
        val commonMsgInfo by rememberUpdatedState(PublicMsgManager.commonMsgList[0])
        MessageDialog(messageInfo = commonMsgInfo, commonOk = remember(commonMsgInfo) {
            {
                PublicMsgManager.setCommonMsgDismiss(commonMsgInfo.id)
            }
        })
    }
    // The fare message dialog closes by clearing fareMsgInfo, which removes it on the next
    // composition.
    fareState.fareMsgInfo?.let { msgInfo ->
        MessageDialog(
            messageInfo = msgInfo,
            commonOk = remember(fareState) { { fareState.fareMsgInfo = null } },
        )
    }
    // Called on every composition of MainPage, after the dialogs above.
    mainPageState.refreshDialogState(viewModel.mainBottomSheetDialogState)
    // While a mission acceptance is pending and the current route is not one of the accept
    // screens, queued basic and manual-paid messages are cleared. The sheet dialog is then
    // dismissed and the page navigates to the map or reserve accept screen, depending on
    // isMapMode. The route check stops this from running again once the accept screen is showing.
    // Navigation errors are sent to Crashlytics instead of crashing.
    if (MissionAcceptState.isMissionAcceptState) {
        if (!viewModel.missionAcceptScreenNameList.contains(
                viewModel.navHostController?.currentBackStackEntry?.destination?.route
            )
        ) {
            PublicMsgManager.clearBasicMsg()
            PublicMsgManager.clearManualPaidMsg()
            viewModel.mainBottomSheetDialogState.dismissDialog()
            try {
                mainPageState.navController.navigate(
                    if (MissionAcceptState.acceptJobState.isMapMode) "MissionAcceptMap" else "MissionAcceptReserve",
                    MainPageNavigateA
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
    // The reverse case: if an accept screen is still showing after acceptance has ended, navigate
    // up once to leave it.
    if (viewModel.missionAcceptScreenNameList.contains(
            viewModel.navHostController?.currentBackStackEntry?.destination?.route
        ) && !MissionAcceptState.isMissionAcceptState
    ) {
        mainPageState.navController.navigateUp()
    }

    // One-shot forced navigation. "Main" pops back to the existing Main entry and keeps it.
    // "FareInput" uses option B and logs meterFareActionStr on failure. Names in
    // needPopMainScreenNameList use option C, and any other name is a plain navigate.
    if (!TextUtils.isEmpty(mandatoryNavigateName)) {
        if (mandatoryNavigateName == "Main") {
            try {
                mainPageState.navController.popBackStack(
                    "Main", false
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            if (mandatoryNavigateName == "FareInput") {
                try {
                    mainPageState.navController.navigate(
                        mandatoryNavigateName, MainPageNavigateB
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().log("meterFareActionStr: ${viewModel.meterFareActionStr}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else if (needPopMainScreenNameList.contains(
                    mandatoryNavigateName
                )
            ) {
                mainPageState.navController.navigate(
                    mandatoryNavigateName, MainPageNavigateC
                )
            } else {
                mainPageState.navController.navigate(mandatoryNavigateName)
            }
        }
        // Clearing the name makes each request run once; otherwise every recomposition would
        // navigate again.
        viewModel.mandatoryNavigateName = ""
    }

    // One-shot request to open the message window. It needs a current job; a job without an id
    // passes an empty string. The flag is cleared whether or not a job exists.
    if (viewModel.messageCheckState.isGotoMessageWindows) {
        ApplicationStateManager.job?.let { job ->
            showMessageWindowPage(
                context,
                mainPageState,
                job.messageWindowState,
                job.id ?: ""
            )
        }
        viewModel.messageCheckState.isGotoMessageWindows = false
    }
    // Moves any pending deep-link page code into the page state.
    DeeplinkPage(viewModel, mainPageState)
}

/**
 * Basic main screen: a full-screen map under a bottom sheet. The sheet's drag fraction drives the
 * corner radius, the status-bar icon color and the sheet content's show flag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BasicMainScreen(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    driverState: DriverState
) {
    // These remember calls have no keys, so they capture the view model's objects at first
    // composition; if the view model later replaces a field, this screen keeps the old one.
    val enableBtnConfig = remember { viewModel.enableBtnConfig }
    val sheetState = remember { viewModel.sheetState }
    val mapDataState = remember { viewModel.mapDataState }
    val assignPointPageState = remember { viewModel.assignPointPageState }
    val mainBottomSheetDialogState = remember { viewModel.mainBottomSheetDialogState }
    val cameraMoveRequest = remember { viewModel::cameraMoveRequest }
    val clickHotspotSwitch = remember { viewModel::clickHotspotSwitch }
    val emergencyStatus = remember { viewModel.emergencySOSState.isEmergencyStatus() }
    val requestNoticeClose = remember { viewModel.mainApiRepository::closeMsg }
    val coroutineScope = rememberCoroutineScope()
    // The camera state is saved under the key "main" and starts at the user's last known location,
    // at zoom 17.
    val cameraPositionState = rememberCameraPositionState("main") {
        position = CameraPosition.fromLatLngZoom(
            ApplicationStateManager.userLocation.toLatLng(), 17f
        )
    }
    val context = LocalContext.current
    // Gives the map data state the camera state, so code holding mapDataState can move this
    // camera.
    LaunchedEffect(mapDataState) {
        mapDataState.cameraPositionState = cameraPositionState
    }
    DisposableEffect(mapDataState) {
        onDispose {
        }
    }
    val isDimissBusyState = remember { mutableStateOf(false) }

    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    val density = LocalDensity.current
    // Height of the system navigation bar inset, in dp.
    val bottomSafeDrawing = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    // Peek height is the bottom bar (56dp) plus the inset plus 40% of the remaining height. For a
    // screen of 800dp with a 24dp inset: (800 - 24 - 56) * 0.4 = 288, plus 56 and 24 gives 368dp.
    // A reported screen height of 0 gives a peek height of 0.
    val sheetPeekHeight = remember(screenHeight, bottomSafeDrawing) {
        derivedStateOf {
            if (screenHeight == 0.dp) 0.dp
            else {
                // 40% of the space between the bottom bar and the navigation bar, on top of both
                (screenHeight - bottomSafeDrawing - 56.dp) * 0.4f + 56.dp + bottomSafeDrawing
            }
        }
    }

    // True while the fraction from getCurrentFraction is at most 0.85; it is passed to the sheet
    // content.
    val sheetShowFun = remember {
        derivedStateOf {
            scaffoldState.bottomSheetState.getCurrentFraction() <= 0.85
        }
    }

    // Uses the same 0.85 threshold, but drives the rounded corners and the collapsed/expanded
    // state below.
    val isHaveCornerInSheet = remember {
        derivedStateOf {
            scaffoldState.bottomSheetState.getCurrentFraction() <= 0.85
        }
    }
    // At a fraction of 0.85 or below the sheet counts as Collapsed; above it, as Expanded.
    val bottomStateUpdate = rememberUpdatedState(if (isHaveCornerInSheet.value) BottomSheetOpenState.Collapsed else BottomSheetOpenState.Expanded)
    // Dark status-bar icons are used only in day mode, and only while the sheet is not Expanded.
    val isIconDark by remember {
        derivedStateOf {
            !viewModel.isNight && bottomStateUpdate.value != BottomSheetOpenState.Expanded
        }
    }
    SystemBarUpdate(mainPageState.statusBarInfo, mainPageState.systemUiController, isIconDark)
    SecureStateUpdate(mainPageState, false)

    // Animates the sheet's top corners between 12dp when collapsed and 0dp when expanded.
    val cornerRadius = animateDpAsState(targetValue = if (isHaveCornerInSheet.value) 12.dp else 0.dp)

    // Resets the busy flag once for each MainPageState this screen enters composition with.
    LaunchedEffect(mainPageState) {
        DriverState.isBusy = false
    }
    BottomSheetScaffold(
        sheetContent = {
            MainPageSheetContent(
                mainPageState,
                sheetState,
                scaffoldState.bottomSheetState,
                assignPointPageState,
                mainBottomSheetDialogState,
                viewModel.mainApiRepository.notificationMsgList,
                DriverState,
                requestNoticeClose,
                sheetShowFun.value
            )
        },
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .fillMaxHeight(),
        scaffoldState = scaffoldState,
        sheetShape = RoundedCornerShape(topStart = cornerRadius.value, topEnd = cornerRadius.value),
        sheetPeekHeight = sheetPeekHeight.value
    ) { contentPadding ->
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val naviContainerRef = createRef()
            // The map is sized to the full configuration width and height rather than to its
            // parent, and gets the sheet scaffold's content padding.
            mapDataState.mainMap(
                modifier = Modifier
                    .constrainAs(naviContainerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.value(screenHeight)
                        width = Dimension.value(configuration.screenWidthDp.dp)
                    },
                cameraPositionState = cameraPositionState,
                contentPadding = contentPadding,
                cameraMoveRequest = cameraMoveRequest,
                hotspotSwitch = clickHotspotSwitch
            )
        }
    }
    // One-shot prompt after logging back in. The flag is cleared first, then a message is queued
    // with two options: the empty-car option calls switchState(0) and the appointment-only option
    // calls switchState(1).
    if (DriverState.isNeedShowSwitchBusinessState) {
        DriverState.isNeedShowSwitchBusinessState = false
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
                context.getString(R.string.select_business_status),
                context.getString(R.string.logged_back_in_select_online_status),
                firstOption = PublicMsgOption(context.getString(R.string.display_state_empty_car),
                    optionAction = remember(sheetState) { { sheetState.switchState(0) } }),
                secondOption = PublicMsgOption(context.getString(R.string.display_state_appointment_only),
                    optionAction = remember(sheetState) { { sheetState.switchState(1) } })
            )
        )
    }
}

/**
 * Business tab: a black page with a title over a two-column grid of feature buttons. An optional
 * preselected button is acted on when the screen enters composition.
 */
@Composable
fun BusinessScreen(
    appState: MainPageState,
    enableBtnList: List<EnableBtn>,
    selectEnableBtn: EnableBtn = EnableBtn.None,
    driverState: DriverState,
    viewModel: MainViewModel
) {
    // The third argument, which BasicMainScreen derives as isIconDark, is fixed to false here.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    val context = LocalContext.current

    // Booking list size as derived state, rebuilt when the list instance changes; it is passed to
    // the grid content.
    val reserveLen = remember(driverState.bookingJobStateList) {
        derivedStateOf { driverState.bookingJobStateList.size }
    }
    // Runs once per appState. It performs the preselected button's action (with the default None,
    // clickEnableBtn does nothing) and then calls resetRoutePage.
    LaunchedEffect(appState) {
        clickEnableBtn(selectEnableBtn, context, appState, driverState, { viewModel.checkSocketConnect(it) },
            { viewModel.getReserveList() }, viewModel.webViewState)
        appState.resetRoutePage()
    }
    Surface {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(bottom = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(top = 60.dp),
                text = stringResource(id = R.string.bottom_title_business),
                color = Color.White,
                fontSize = 24.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )

            // The bottom padding of 56dp matches the bottom bar height, on top of the Column's own
            // 48dp.
            LazyVerticalGrid(
                modifier = Modifier.padding(bottom = 56.dp),
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(
                    start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp
                ),
            ) {
                // BusinessScreenGridContent returns a lambda, which is applied here to the grid's
                // scope.
                BusinessScreenGridContent(enableBtnList, context, appState, driverState, viewModel, reserveLen)(this)
            }
        }
    }
}

/**
 * Dispatches a feature button: Reserve navigates, three buttons start separate activities,
 * Reconciliation opens a web view page, and any other value does nothing.
 */
internal fun clickEnableBtn(
    enableBtn: EnableBtn,
    context: Context,
    appState: MainPageState,
    driverState: DriverState,
    checkSocketConnect: (context: Context) -> Boolean,
    getReserveList: () -> Unit,
    webViewState: WebViewState
) {
    when (enableBtn) {
        EnableBtn.Reserve -> {
            // Acts only if the socket check passes. The update flag is set before the list fetch
            // starts, then the schedule list route opens.
            if (checkSocketConnect(context)) {
                driverState.isUpdateBookingJobList = true
                getReserveList()
                appState.navController.navigate("ScheduleTaskList")
            }
        }
        // Each of these buttons starts an Activity from the supplied context, separate from the
        // Compose navigation graph.
        EnableBtn.Statistic -> {
            context.startActivity(
                Intent(
                    context, StatisticActivity::class.java
                )
            )
        }
        EnableBtn.NonCashQuery -> {
            context.startActivity(
                Intent(
                    context, NonCashRecordActivity::class.java
                )
            )
        }
        EnableBtn.MoneyRecord -> {
            context.startActivity(
                Intent(
                    context, MoneyRecordActivity::class.java
                )
            )
        }
        // Opens the web view page with the reconciliation URL from webViewState, titled by the
        // button's name resource.
        EnableBtn.Reconciliation -> {
            launchWebViewPage(
                webViewState.getReconciliationConnectUrl(),
                EnableBtn.Reconciliation.nameRes,
                webViewState,
                context,
                appState
            )
        }
        else -> {

        }
    }
}


/**
 * Bottom bar with one item per enabled MainNavigation value. An item is highlighted when its
 * section matches the current route, or the section that transferMainSectionForTab maps that route
 * to.
 */
@Composable
fun MainBottomNavigation(
    mainPageState: MainPageState,
    enableBtnConfig: EnableBtnConfig,
    viewModel: MainViewModel,
    driverState: DriverState
) {
    val navigations = MainNavigation.values()
    val context = LocalContext.current
    // Reading the back stack as state makes the bar recompose after each navigation, so the
    // highlight follows the route.
    val navBackStackEntry = mainPageState.navController.currentBackStackEntryAsState().value
    val currentDestination = navBackStackEntry?.destination?.route

    // A dot is shown on the icon while the booking job list is not empty.
    val isShowBookingJobDot = remember(driverState.bookingJobStateList) {
        derivedStateOf {
            driverState.bookingJobStateList.size > 0
        }
    }

    BottomNavigation(
        modifier = Modifier.height(56.dp),
        backgroundColor = Black171A1C,
    ) {
        // Items keep MainNavigation's declaration order; each is composed only if its
        // EnableBtnConfig check returns true.
        navigations.forEach { navigation ->
            when (navigation) {
                MainNavigation.Main -> enableBtnConfig.isMainPageEnable()
                MainNavigation.Business -> enableBtnConfig.isBusinessPageEnable()
                MainNavigation.Reservation -> enableBtnConfig.hasReservationTab()
                MainNavigation.Money -> enableBtnConfig.isFarePageEnable()
                MainNavigation.Personal -> enableBtnConfig.isPersonalPageEnable()
            }.let { enable ->
                if (enable) {
                    // If transferMainSectionForTab gives a non-empty name, the item's section is
                    // compared with that name; otherwise it is compared with the raw route. An
                    // item with no section compares null to true and is never selected.
                    BottomNavigationItem(
                        selected = navigation.section?.let {
                            val tempOtherSection =
                                OtherSections.transferMainSectionForTab(currentDestination)
                            val tempOtherSectionName = tempOtherSection?.name
                            if (!TextUtils.isEmpty(tempOtherSectionName)) {
                                it.name == tempOtherSectionName
                            } else {
                                it.name == currentDestination
                            }
                        } == true,
                        onClick = MainBottomNavigationItemClick(
                            navigation, viewModel, context, mainPageState
                        ),
                        icon = { MainBottomNavigationItemIcon(navigation, isShowBookingJobDot)() },
                        label = { MainBottomNavigationItemLabel(navigation)() },
                        alwaysShowLabel = true,
                        selectedContentColor = blue4F87F8,
                        unselectedContentColor = grayA2A6AA,
                    )
                }
            }
        }
    }
}

/**
 * Reports whether the soft keyboard is open, from the size of the visible window frame. Example: a
 * root view 2000 px tall with visible bottom 1200 gives a keypad of 800 px, above the 300 px
 * threshold, so Opened; a visible bottom of 1900 gives 100 px, so Closed.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    DisposableEffect(view) {
        // Runs on every global layout pass of the view tree, so the state updates whenever the
        // keyboard resizes the window.
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()

            view.getWindowVisibleDisplayFrame(r)

            val screenHeight = view.rootView.height

            val keypadHeight = screenHeight - r.bottom

            keyboardState.value =
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    Keyboard.Opened
                } else {
                    Keyboard.Closed
                }
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        // Removing the listener on dispose or when the view changes stops callbacks into state
        // that is no longer composed.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return keyboardState
}

/**
 * Builds the shared MainPageState. The result is remembered against all twelve arguments, so a new
 * state object is made whenever any of them changes. By default the message managers and
 * SecureState are the global objects, and the two CanvasToolInfo instances become the vehicle and
 * signature canvases.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun rememberMainPageState(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navController: NavHostController = rememberAnimatedNavController(),
    systemUiController: SystemUiController = rememberSystemUiController(),
    publicMsgManager: PublicMsgManager = PublicMsgManager,
    forceMsgManager: ForceMsgManager = ForceMsgManager,
    bottomSheetDialogTypeState: MainBottomSheetDialogTypeState.Normal = remember {
        MainBottomSheetDialogTypeState.Normal(BottomSheetDialogState())
    },
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    canvasToolInfo: CanvasToolInfo = remember {
        CanvasToolInfo()
    },
    secondCanvasToolInfo: CanvasToolInfo = remember {
        CanvasToolInfo()
    },
    missionUiState: MissionUiState = remember {
        MissionUiState()
    },
    secureState: SecureState = SecureState,
    statusBarInfo: StatusBarInfo = remember { StatusBarInfo() }
) = remember(
    scaffoldState,
    navController,
    systemUiController,
    publicMsgManager,
    forceMsgManager,
    bottomSheetDialogTypeState,
    coroutineScope,
    canvasToolInfo,
    secondCanvasToolInfo,
    missionUiState,
    secureState,
    statusBarInfo
) {
    MainPageState(
        scaffoldState = scaffoldState,
        navController = navController,
        systemUiController = systemUiController,
        bottomSheetDialogState = bottomSheetDialogTypeState.state,
        publicMsgManager = publicMsgManager,
        forceMsgManager = forceMsgManager,
        coroutineScope = coroutineScope,
        vehicleCanvasToolInfo = canvasToolInfo,
        signCanvasToolInfo = secondCanvasToolInfo,
        missionUiState = missionUiState,
        secureState = secureState,
        statusBarInfo = statusBarInfo
    )
}

/**
 * Routes in this list use MainPageNavigateC when requested as mandatory navigation. It includes
 * every main section name.
 */
private val needPopMainScreenNameList = listOf(
    "MissionFareForNormal",
    "MissionFareForWine",
    "MissionComplete",
    "MissionFareForFood",
    "MissionFareForElectricity",
    "InputEndMileage"
) + MainSections.values().map { it.name }

/**
 * Cancels any pending countdown, then starts a new one in the page's coroutine scope. After 3000
 * ms it runs checkEmergencyState and opens the EmergencySOS route; a cancel during the delay skips
 * both.
 */
fun delay3SecCheck(viewModel: MainViewModel, mainPageState: MainPageState) {
    keep3SecToSosJob?.cancel()
    keep3SecToSosJob = mainPageState.coroutineScope.launch {
        delay(3000)
        viewModel.emergencySOSState.checkEmergencyState()
        mainPageState.navController.navigate("EmergencySOS")
    }
}

/**
 * Cancels the pending countdown, if any, and drops the reference.
 */
fun cancel3SecCheck() {
    keep3SecToSosJob?.cancel()
    keep3SecToSosJob = null
}

/**
 * Moves a pending page code from the view model into the page state, then sets the view model back
 * to the Close code so each code is handed over once.
 */
@Composable
private fun DeeplinkPage(model: MainViewModel, state: MainPageState) {
    if (model.routePageCode != NaviPageEnumType.Close.code) {
        state.routePageCode = model.routePageCode
        model.routePageCode = NaviPageEnumType.Close.code
    }
}

/**
 * Starts the SOS countdown when this composable enters composition and cancels it when it leaves,
 * so the SOS page opens only if it stays for 3 seconds. The countdown runs in mainPageState's
 * scope rather than the LaunchedEffect's own scope, so leaving composition would not stop it; the
 * DisposableEffect is what cancels it.
 */
@Composable
fun CheckSosState(viewModel: MainViewModel, mainPageState: MainPageState) {
    LaunchedEffect(Unit) {
        delay3SecCheck(viewModel, mainPageState)
    }
    DisposableEffect(Unit) {
        onDispose {
            cancel3SecCheck()
        }
    }
}
