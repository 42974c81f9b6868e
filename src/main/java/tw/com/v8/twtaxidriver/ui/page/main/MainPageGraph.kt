package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.toLatLng
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.page.main.message.MonkeyMessageWindowsScreen
import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.page.main.payment.MissionManualPaidDetailScreen
import tw.com.v8.twtaxidriver.ui.page.main.payment.RoadFareInputComposeUI
import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.ReservationDesPageScreen
import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.ReservationPoolAreaSelectScreen
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.OnSearchResultClickBehavior
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditFavoriteScreen
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingEditHomeScreen
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingListScreen
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSearchScreen
import tw.com.v8.twtaxidriver.ui.page.main.ridesharing.RideSharingSetFavoriteNameScreen
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

/**
 * The route of a bottom tab is the name of its section, so "FareInput" opens the Money tab.
 */
val MainNavigation.route: String
    get() = section?.name ?: name

/**
 * A destination whose content gets its back-stack entry as receiver. Transitions left null fall
 * back to the ones of the NavHost.
 */
fun NavGraphBuilder.animatedComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = exitTransition,
    content: @Composable NavBackStackEntry.() -> Unit
) {
    composable(
        route = route,
        arguments = arguments,
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition
    ) { entry ->
        CompositionLocalProvider(LocalDestinationScope provides this) {
            entry.content()
        }
    }
}

/**
 * The animation scope of the destination being composed, for contents written as
 * (AnimatedVisibilityScope, NavBackStackEntry) functions.
 */
private val LocalDestinationScope = staticCompositionLocalOf<AnimatedVisibilityScope> {
    error("No destination scope outside animatedComposable")
}

@Composable
fun navGraphBuilderForMainScreen(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    navBackStackEntry: NavBackStackEntry
) {
    MainScreenContent(viewModel, mainPageState)(LocalDestinationScope.current, navBackStackEntry)
}

@Composable
fun navGraphBuilderForBusiness(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    navBackStackEntry: NavBackStackEntry
) {
    BusinessDestination(mainPageState, viewModel)(LocalDestinationScope.current, navBackStackEntry)
}

@Composable
fun navGraphBuilderForMoney(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    navBackStackEntry: NavBackStackEntry
) {
    RoadFareInputComposeUI(
        appState = mainPageState,
        viewModel = viewModel,
        driverState = DriverState,
        isHorizontal = viewModel.isHorizontal,
        isHorizontalAndTopHasColor = viewModel.isHorizontal,
        isNight = viewModel.isNight
    )
}

@Composable
fun navGraphBuilderForPersonal(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    navBackStackEntry: NavBackStackEntry
) {
    PersonalDestination(mainPageState, viewModel)(LocalDestinationScope.current, navBackStackEntry)
}

/**
 * Registers the pages of [OtherSections] that MainPage can reach. A route with an argument keeps
 * the section name as its first segment.
 */
fun NavGraphBuilder.otherSectionsGraph(viewModel: MainViewModel, mainPageState: MainPageState) {
    val missionPageState = viewModel.missionPageState
    val isMissionAcceptSlide = { viewModel.personalScreenState.settingSubState.isMissionAcceptSlide }

    composable(OtherSections.AssignPointMap.name, content = assignPointMapContent(viewModel, mainPageState))
    composable(OtherSections.SimpleAssignPointMap.name, content = assignPointMapAltContent(viewModel, mainPageState))
    composable(OtherSections.BusinessState.name) { BusinessStatusContent(mainPageState, viewModel)(this, it) }
    composable(OtherSections.MissionAcceptMap.name) {
        MissionAcceptMapScreen(
            isNight = viewModel.isNight,
            isNeedWindowOpen = viewModel.getNeedTaskQueryOpen(),
            appState = mainPageState,
            missionAcceptState = MissionAcceptState,
            missionPageState = missionPageState,
            driverState = DriverState,
            isMissionAcceptSlide = isMissionAcceptSlide()
        )
    }
    composable(OtherSections.MissionAcceptMonkey.name) {
        MissionAcceptMonkeyScreen(
            appState = mainPageState,
            missionAcceptState = MissionAcceptState,
            missionPageState = missionPageState,
            isMissionAcceptSlide = isMissionAcceptSlide()
        )
    }
    composable(OtherSections.MissionAcceptReserve.name) {
        MissionAcceptReverseDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.HorizontalMissionAcceptMap.name) {
        HorizontalMissionAcceptMapScreen(
            isNight = viewModel.isNight,
            isLandscapeMapRight = viewModel.isLandscapeMapRight,
            appState = mainPageState,
            missionAcceptState = MissionAcceptState,
            missionPageState = missionPageState,
            driverState = DriverState,
            isMissionAcceptSlide = isMissionAcceptSlide()
        )
    }
    composable(OtherSections.HorizontalMissionAcceptReserve.name) {
        HorizontalMissionAcceptReverseScreen(
            appState = mainPageState,
            missionAcceptState = MissionAcceptState,
            missionPageState = missionPageState
        )
    }
    composable(OtherSections.MissionComplete.name) { MissionCompleteDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.MonkeyPreDeparture.name) {
        MonkeyPreDepartureScreen(
            appState = mainPageState,
            checkTTSCallback = viewModel::checkMonkeyMissionPlayTTS
        )
    }
    composable(OtherSections.MessageCenter.name) {
        MessageCenterScreen(viewModel = viewModel, appState = mainPageState)
    }
    composable(OtherSections.MessageDetail.name) { MessageDetailDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.MessageWindows.name) { MessageWindowsDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.MonkeyMessageWindows.name) {
        MonkeyMessageWindowsScreen(
            appState = mainPageState,
            cannedMessageEditState = viewModel.cannedMessageEditState,
            messageSocketHelper = MessageSocketHandler,
            eventManager = viewModel.eventManager
        )
    }
    composable(OtherSections.CannedMessageEdit.name) { CannedMessageEditDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.DrivingProcess.name) {
        DriverProcessDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.MonkeyProcess.name) {
        MonkeyProcessScreen(
            appState = mainPageState,
            missionPageState = missionPageState,
            cannedMessageEditState = viewModel.cannedMessageEditState
        )
    }
    composable(OtherSections.ScheduleProcess.name) {
        ScheduleProcessDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.ScheduleTaskList.name) {
        ScheduleTaskListDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.AssignPointDetail.name, content = assignPointDetailContent(mainPageState, viewModel))
    composable(OtherSections.HorizontalAssignPointDetail.name) {
        HorizontalAssignPointDetailScreen(
            isNight = viewModel.isNight,
            appState = mainPageState,
            pageState = viewModel.assignPointPageState,
            driverState = DriverState
        )
    }
    composable(OtherSections.SimpleAssignPointDetail.name, content = assignPointDetailAltContent(mainPageState, viewModel))
    composable(OtherSections.HorizontalSimpleAssignPointDetail.name) {
        HorizontalAssignPointDetailScreen(
            isNight = viewModel.isNight,
            appState = mainPageState,
            pageState = viewModel.assignPointPageState,
            driverState = DriverState,
            isCheckDisplayState = false
        )
    }
    composable(OtherSections.SimpleAssignPointList.name, content = simpleAssignPointListContent(mainPageState, viewModel))
    composable(OtherSections.InputEndMileage.name) {
        InputEndMileageDestination(mainPageState, viewModel)(this, it)
    }
    composable(
        "${OtherSections.Agreement.name}/{agreementType}",
        arguments = listOf(navArgument("agreementType") { type = NavType.IntType })
    ) {
        AgreementScreen(
            appState = mainPageState,
            missionPageState = missionPageState,
            agreementType = AgreementType.getAgreementTypeForType(it.arguments?.getInt("agreementType") ?: 0)
        )
    }
    composable(OtherSections.ReportPowerStatus.name) {
        ReportPowerStatusScreen(appState = mainPageState, missionPageState = missionPageState)
    }
    composable(OtherSections.VehicleInspection.name) {
        VehicleInspectionScreen(appState = mainPageState, missionPageState = missionPageState)
    }
    composable(OtherSections.VehicleInputMileage.name) {
        VehicleInputMileageScreen(appState = mainPageState, missionPageState = missionPageState)
    }
    composable(OtherSections.VehicleInputRemark.name) {
        VehicleInputRemarkScreen(appState = mainPageState, missionPageState = missionPageState)
    }
    composable(
        "${OtherSections.Signature.name}/{signType}",
        arguments = listOf(navArgument("signType") { type = NavType.IntType })
    ) {
        SignatureScreen(
            appState = mainPageState,
            missionPageState = missionPageState,
            fareState = viewModel.fareState,
            signType = SignType.getSignTypeForType(it.arguments?.getInt("signType") ?: 0)
        )
    }
    composable(OtherSections.WebViewDes.name) {
        WebViewComposeUI(
            appState = mainPageState,
            url = viewModel.webViewState.url,
            isRightToolbarIcon = viewModel.webViewState.isRightIcon,
            title = viewModel.webViewState.title
        )
    }
    composable(
        "${OtherSections.WebViewDes.name}/{webViewUrl}",
        arguments = listOf(navArgument("webViewUrl") { type = NavType.StringType })
    ) {
        WebViewComposeUI(appState = mainPageState, url = it.arguments?.getString("webViewUrl").orEmpty())
    }
    composable(OtherSections.MemberInfo.name) { MemberInfoContent(mainPageState, viewModel)(this, it) }
    composable(OtherSections.CheckPassword.name) {
        PasswordCheckScreen(appState = mainPageState, pageState = viewModel.memberInfoPageState)
    }
    composable(OtherSections.PasswordChange.name) {
        PasswordChangeScreen(appState = mainPageState, pageState = viewModel.memberInfoPageState)
    }
    composable(OtherSections.MissionFareForNormal.name) {
        MissionFareNormalDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.MissionFareForWine.name) {
        MissionFareWineDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.MissionFareForFood.name) {
        MissionFareFoodDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.MissionFareForElectricity.name) {
        MissionFareElectricityDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.MissionManualPaidDetail.name) { MissionManualPaidDetailScreen(mainPageState, viewModel) }
    composable(OtherSections.Setting.name) { SettingContent(mainPageState, viewModel)(this, it) }
    composable(rallarioUpdateRoute()) {
        RallarioUpdateScreen(
            socketHelper = viewModel.socketHelper ?: return@composable,
            preferenceHelper = viewModel.preferenceHelper,
            onBack = { mainPageState.navController.navigateUp() }
        )
    }
    composable(OtherSections.SettingSub.name) { SettingSubContent(mainPageState, viewModel)(this, it) }
    composable(OtherSections.SettingTestCarMeter.name) {
        CarMeterTestStatusDestination(mainPageState, viewModel)(this, it)
    }
    composable(OtherSections.SettingMessageSound.name) {
        MessageSettingScreen(
            appState = mainPageState,
            settingState = viewModel.personalScreenState.settingState,
            noDefaultMessageSoundType = MessageSoundType.nonDefaultMessageSoundType
        )
    }
    composable(OtherSections.SettingReservationSound.name) {
        ReservationSettingScreen(
            appState = mainPageState,
            settingState = viewModel.personalScreenState.settingState,
            noDefaultReservationSoundType = ReservationSoundType.getNonDefaultReservationSoundType()
        )
    }
    composable(OtherSections.CustomerPhone.name) { CustomerPhoneDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.QueryTeamMember.name) { QueryTeamMemberDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.QueryTeamMemberDetail.name) { QueryTeamMemberDetailDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.EmergencySOS.name) { EmergencySOSDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.DriverServiceArea.name) { DriverServiceAreaDestination(mainPageState, viewModel)(this, it) }
    composable(OtherSections.DrunkDrivingOrder.name, content = drunkDrivingOrderContent(mainPageState, viewModel))
    composable(OtherSections.ReservationPoolAreaSelect.name) {
        ReservationPoolAreaSelectScreen(
            appState = mainPageState,
            mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState,
            reservationPoolState = ReservationPoolState,
            reservationPoolHandle = viewModel.reservationPoolHandle,
            isHorizontal = viewModel.isHorizontal
        )
    }
    composable(OtherSections.ReservationPoolDes.name) {
        ReservationDesPageScreen(
            appState = mainPageState,
            reservationPoolHandle = viewModel.reservationPoolHandle,
            isHorizontal = viewModel.isHorizontal
        )
    }
    composable(OtherSections.MemberStar.name) {
        MemberStarScreen(appState = mainPageState, pageState = viewModel.memberStarPageState)
    }
    composable(OtherSections.HighSpeedRailList.name) {
        HighSpeedRailListComposeUI(appState = mainPageState, webViewState = viewModel.webViewState)
    }
    rideSharingGraph(viewModel, mainPageState)
}

/**
 * Ride-sharing pages hand their values to each other through the saved state of the back-stack
 * entry that opened them, the way the personal page hands over the favourite list.
 */
private fun NavGraphBuilder.rideSharingGraph(viewModel: MainViewModel, mainPageState: MainPageState) {
    val navController = mainPageState.navController
    val listRoute = OtherSections.RideSharingList.name
    val searchRoute = OtherSections.RideSharingSearch.name
    val goToSearch = { entry: NavBackStackEntry, behavior: OnSearchResultClickBehavior, input: String? ->
        entry.savedStateHandle[KEY_SEARCH_INPUT] = input
        navController.navigate("$searchRoute/${behavior.name}")
    }

    composable(listRoute) { entry ->
        val opener = navController.previousBackStackEntry?.savedStateHandle
        RideSharingListScreen(
            favorites = entry.savedStateHandle.get<List<FavoriteAddrObj>>(KEY_LIST)
                ?: opener?.get<List<FavoriteAddrObj>>(KEY_LIST) ?: emptyList(),
            shallTriggerQueryApi = entry.savedStateHandle.get<Boolean>(KEY_TRIGGER_QUERY)
                ?: opener?.get<Boolean>(KEY_TRIGGER_QUERY) ?: false,
            onNavigateUp = { navController.navigateUp() },
            // the pages the list opens change the holding: back on the list, it asks again
            goToSearch = { behavior ->
                entry.savedStateHandle[KEY_TRIGGER_QUERY] = true
                goToSearch(entry, behavior, null)
            },
            onEditHome = { home ->
                entry.savedStateHandle[KEY_EDIT] = home
                entry.savedStateHandle[KEY_TRIGGER_QUERY] = true
                navController.navigate(OtherSections.RideSharingEditHome.name)
            },
            onEditFavorite = { favorite ->
                entry.savedStateHandle[KEY_EDIT] = favorite
                entry.savedStateHandle[KEY_TRIGGER_QUERY] = true
                navController.navigate(OtherSections.RideSharingEditFavorite.name)
            }
        )
    }
    composable(
        "$searchRoute/{onClickBehavior}",
        arguments = listOf(navArgument("onClickBehavior") { type = NavType.StringType })
    ) { entry ->
        val opener = navController.previousBackStackEntry?.savedStateHandle
        RideSharingSearchScreen(
            latLng = ApplicationStateManager.userLocation.toLatLng(),
            defaultInput = opener?.get<String>(KEY_SEARCH_INPUT),
            onClickBehavior = OnSearchResultClickBehavior.valueOf(
                entry.arguments?.getString("onClickBehavior") ?: OnSearchResultClickBehavior.SHOW_DIALOG.name
            ),
            onNavigateUp = { navController.navigateUp() },
            goToSetFavoriteName = { address ->
                entry.savedStateHandle[KEY_ADDRESS] = address
                navController.navigate(OtherSections.RideSharingSetFavoriteName.name)
            },
            goToRideSharingList = { addresses ->
                entry.savedStateHandle[KEY_LIST] = addresses
                entry.savedStateHandle[KEY_TRIGGER_QUERY] = false
                navController.navigate(listRoute)
            },
            navigateUpWithArg = { address ->
                opener?.set(KEY_UPDATED, address)
                navController.navigateUp()
            },
            sendSocketMsg = { address ->
                viewModel.setDestination(address)
                navController.navigateUp()
            }
        )
    }
    composable(OtherSections.RideSharingSetFavoriteName.name) {
        RideSharingSetFavoriteNameScreen(
            obj = navController.previousBackStackEntry?.savedStateHandle?.get<GisRecommendObj>(KEY_ADDRESS),
            onNavigateUp = { navController.navigateUp() },
            backToRideSharingList = {
                runCatching { navController.getBackStackEntry(listRoute) }.getOrNull()
                    ?.savedStateHandle?.set(KEY_TRIGGER_QUERY, true)
                navController.popBackStack(listRoute, false)
            }
        )
    }
    composable(OtherSections.RideSharingEditHome.name) { entry ->
        val home = navController.previousBackStackEntry?.savedStateHandle?.get<FavoriteAddrObj>(KEY_EDIT)
        if (home != null) {
            RideSharingEditHomeScreen(
                currentHome = home,
                updatedHome = entry.savedStateHandle.get<GisRecommendObj>(KEY_UPDATED),
                onNavigateUp = { navController.navigateUp() },
                goToSearch = { behavior, input -> goToSearch(entry, behavior, input) }
            )
        }
    }
    composable(OtherSections.RideSharingEditFavorite.name) { entry ->
        val favorite = navController.previousBackStackEntry?.savedStateHandle?.get<FavoriteAddrObj>(KEY_EDIT)
        if (favorite != null) {
            RideSharingEditFavoriteScreen(
                favorite = favorite,
                updatedFavorite = entry.savedStateHandle.get<GisRecommendObj>(KEY_UPDATED),
                goToSearch = { behavior, input -> goToSearch(entry, behavior, input) },
                onNavigateUp = { navController.navigateUp() }
            )
        }
    }
}

// "ride_sharing_list" and "shall_trigger_query_api" are the keys the personal page writes.
private const val KEY_LIST = "ride_sharing_list"
private const val KEY_TRIGGER_QUERY = "shall_trigger_query_api"
private const val KEY_EDIT = "ride_sharing_edit"
private const val KEY_ADDRESS = "ride_sharing_address"
private const val KEY_UPDATED = "ride_sharing_updated"
private const val KEY_SEARCH_INPUT = "ride_sharing_search_input"

