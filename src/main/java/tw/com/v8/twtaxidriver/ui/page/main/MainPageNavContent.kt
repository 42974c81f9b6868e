/*
 * Builds the main page's animated navigation graph, where each string route maps to one screen
 * composable. Most screens get only the shared MainPageState and MainViewModel, so they exchange
 * data through those two objects. Three routes also read a string argument from the back-stack
 * entry. The host is bound to appState.navController, so routes here resolve only through that
 * controller. All four transition directions are built from the view model and the
 * animation-enable state, and a notification view is emitted after the host.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavType
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import tw.com.v8.twtaxidriver.ui.common.NotificationView
import tw.com.v8.twtaxidriver.ui.state.ReceiveMsgState
import androidx.navigation.navArgument

/**
 * Holds the three dependencies once, so every route lambda below passes the same MainPageState and
 * MainViewModel instances to its screen.
 */
internal class MainPageNavContent(private val appState: MainPageState, private val viewModel: MainViewModel, private val animationEnable : State<Boolean>) {

    @Composable
    operator fun invoke(paddingValue: PaddingValues) {
        // startDestination must equal a registered route string; "Main" is registered below, so
        // the host opens on MainScreen.
        AnimatedNavHost(
            navController = appState.navController,
            startDestination = "Main",
            enterTransition = mainPageEnterTransition(viewModel, animationEnable),
            exitTransition = mainPageExitTransition(viewModel, animationEnable),
            popEnterTransition = mainPagePopEnterTransition(viewModel, animationEnable),
            popExitTransition = mainPagePopExitTransition(viewModel, animationEnable)
        ) {
            // Route strings are matched exactly, so a navigate call must use the same spelling,
            // including the "Settting" prefix of the three settings routes.
            composable("Main") { MainScreen(viewModel, appState) }
            composable("Business") { BusinessScreen(appState, viewModel) }
            composable("FareInput") { FareInputScreen(appState, viewModel) }
            composable("Personal") { PersonalScreen(appState, viewModel) }
            composable("AssignPointMap") { AssignPointMapScreen(viewModel, appState) }
            composable("SimpleAssignPointMap") { SimpleAssignPointMapScreen(viewModel, appState) }
            composable("AssignPointDetail") { AssignPointDetailScreen(appState, viewModel) }
            composable("SimpleAssignPointDetail") { SimpleAssignPointDetailScreen(appState, viewModel) }
            composable("SimpleAssignPointList") { SimpleAssignPointListScreen(appState, viewModel) }
            composable("BusinessState") { BusinessStateScreen(appState, viewModel) }
            composable("MissionAcceptMap") { MissionAcceptMapScreen(viewModel, appState) }
            composable("MemberInfo") { MemberInfoScreen(appState, viewModel) }
            composable("Settting") { SettingScreen(appState, viewModel) }
            composable("SetttingSub") { SettingSubScreen(appState, viewModel) }
            composable("SetttingTestCarMeter") { SettingTestCarMeterScreen(appState, viewModel) }
            composable("MissionAcceptReserve") { MissionAcceptReserveScreen(appState, viewModel) }
            composable("DrivingProcess") { DrivingProcessScreen(appState, viewModel) }
            composable("ScheduleProcess") { ScheduleProcessScreen(appState, viewModel) }
            composable("ScheduleTaskList") { ScheduleTaskListScreen(appState, viewModel) }
            composable("InputEndMileage") { InputEndMileageScreen(appState, viewModel) }
            composable("MissionFareForNormal") { MissionFareForNormalScreen(appState, viewModel) }
            composable("MissionFareForWine") { MissionFareForWineScreen(appState, viewModel) }
            composable("MissionFareForFood") { MissionFareForFoodScreen(appState, viewModel) }
            composable("MissionFareForElectricity") { MissionFareForElectricityScreen(appState, viewModel) }
            composable("MissionManualPaidDetail") { MissionManualPaidDetailScreen(appState, viewModel) }
            // The agreementType segment is stored as a string in the back-stack entry's arguments,
            // and `it` is that entry, so AgreementScreen reads the value from it; navigating to
            // "Agreement/privacy" gives agreementType = "privacy".
            composable(
                "Agreement/{agreementType}",
                arguments = listOf(navArgument("agreementType") { type = NavType.StringType })
            ) { AgreementScreen(appState, viewModel, it) }
            composable("VehicleInspection") { VehicleInspectionScreen(appState, viewModel) }
            composable("VehicleInputMileage") { VehicleInputMileageScreen(appState, viewModel) }
            composable("VehicleInputRemark") { VehicleInputRemarkScreen(appState, viewModel) }
            // Works like the agreement route: "Signature/x" puts signType = "x" into the entry
            // that SignatureScreen receives.
            composable(
                "Signature/{signType}",
                arguments = listOf(navArgument("signType") { type = NavType.StringType })
            ) { SignatureScreen(appState, viewModel, it) }
            // "WebViewDes" and "WebViewDes/{webViewUrl}" are separate destinations, so a route
            // with no further segment opens WebViewDesScreen.
            composable("WebViewDes") { WebViewDesScreen(viewModel, appState) }
            // webViewUrl fills a single path segment, so a URL passed in must have its slashes
            // encoded or the route will not match; WebViewUrlScreen gets no view model.
            composable(
                "WebViewDes/{webViewUrl}",
                arguments = listOf(navArgument("webViewUrl") { type = NavType.StringType })
            ) { WebViewUrlScreen(appState, it) }
            composable("MessageCenter") { MessageCenterScreen(viewModel, appState) }
            composable("MessageDetail") { MessageDetailScreen(appState, viewModel) }
            composable("MessageWindows") { MessageWindowsScreen(appState, viewModel) }
            composable("CannedMessageEdit") { CannedMessageEditScreen(appState, viewModel) }
            composable("CustomerPhone") { CustomerPhoneScreen(appState, viewModel) }
            composable("QueryTeamMember") { QueryTeamMemberScreen(appState, viewModel) }
            composable("QueryTeamMemberDetail") { QueryTeamMemberDetailScreen(appState, viewModel) }
            composable("MissionComplete") { MissionCompleteScreen(appState, viewModel) }
            composable("EmergencySOS") { EmergencySOSScreen(appState, viewModel) }
            composable("DriverServiceArea") { DriverServiceAreaScreen(appState, viewModel) }
            composable("DrunkDrivingOrder") { DrunkDrivingOrderScreen(appState, viewModel) }
        }

        // Emitted after the nav host in this composable's content; it takes status-bar info and
        // the system UI controller from appState, plus the ReceiveMsgState object.
        NotificationView(appState.statusBarInfo,appState.systemUiController,ReceiveMsgState)
    }
}
