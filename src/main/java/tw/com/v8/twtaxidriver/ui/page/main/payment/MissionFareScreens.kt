package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.DriverState

/**
 * The destinations of the main navigation that enter a fare or take a payment, each built from the
 * page state and the view model.
 */

/** The money tab: street-hail fare entry. */
@Composable
fun FareInputScreen(appState: MainPageState, viewModel: MainViewModel) {
    RoadFareInputComposeUI(
        appState = appState,
        viewModel = viewModel,
        driverState = DriverState,
        isHorizontal = viewModel.isHorizontal,
        isHorizontalAndTopHasColor = viewModel.isHorizontal,
        isNight = viewModel.isNight
    )
}

@Composable
fun MissionFareForNormalScreen(appState: MainPageState, viewModel: MainViewModel) {
    MissionFareInputForNormalComposeUI(appState, viewModel)
}

@Composable
fun MissionFareForWineScreen(appState: MainPageState, viewModel: MainViewModel) {
    MissionFareInputForWineComposeUI(appState, viewModel)
}

@Composable
fun MissionFareForFoodScreen(appState: MainPageState, viewModel: MainViewModel) {
    MissionFareInputForFoodDeliveryComposeUI(appState, viewModel)
}

@Composable
fun MissionFareForElectricityScreen(appState: MainPageState, viewModel: MainViewModel) {
    MissionFareInputForElectricityComposeUI(appState, viewModel)
}

/**
 * The passenger already paid (part of) the fare by hand: the payments the last P4D12 reported for
 * the current job, as they were when the page opened (the completion page clears the job while this
 * page is still below it).
 */
@Composable
fun MissionManualPaidDetailScreen(appState: MainPageState, viewModel: MainViewModel) {
    val job = remember { ApplicationStateManager.job }
    val manualPaid = remember { viewModel.fareState.paymentState.jobPaymentStatus?.manualPaid }
    if (job != null && manualPaid != null) {
        MissionFareManualPaidCheckUI(
            job = job,
            manualPaid = manualPaid,
            appState = appState,
            fareState = viewModel.fareState,
            driverState = DriverState,
            mainBottomSheetDialogState = viewModel.mainBottomSheetDialogState,
            update3000State = viewModel::update3000State
        )
    }
}
