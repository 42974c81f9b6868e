package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import tw.com.v8.twtaxidriver.extension.toLatLng
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.EtaType
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder.DriverReportArrivalTimeScreen
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

/**
 * The main screen while a mission runs: the route map over the top part, with the mission menu
 * (arrival, passenger not found, service phone), and the driving-process panel below it, whose
 * swipe moves the mission on (arrived, start the trip, take the fare). A designated-driver job on
 * its way to the pickup first asks for the arrival minutes (PA031) until its arrival time is set.
 */
@Composable
fun MissionProcessScreen(
    viewModel: MainViewModel,
    mainPageState: MainPageState,
    missionScreenState: MainScreenState,
    job: Job,
    driverState: DriverState,
) {
    // The main page's bottom bar is hidden for this stage (MainPage), so the page has the whole screen.
    if (job.missionProcessStage() == MissionProcessStage.InputArrivalTime) {
        DriverReportArrivalTimeScreen(viewModel, mainPageState, viewModel.mainBottomSheetDialogState, job)
        return
    }
    val missionPageState = viewModel.missionPageState
    val mapDataState = missionPageState.processMapDataState
    val cameraPositionState = rememberCameraPositionState("missionProcess") {
        position = CameraPosition.fromLatLngZoom(ApplicationStateManager.userLocation.toLatLng(), 17f)
    }
    LaunchedEffect(job.id) {
        missionPageState.isMissionProcessInUi = true
        mapDataState.cameraPositionState = cameraPositionState
        missionPageState.checkProcessLatLng(job)
    }
    DisposableEffect(missionPageState) {
        onDispose {
            MissionPageDisposeEffect(missionPageState).dispose()
            ProcessMapDisposeEffect(missionPageState).dispose()
        }
    }
    Column(modifier = Modifier.fillMaxSize().background(black0A0A0B)) {
        Box(modifier = Modifier.fillMaxWidth().weight(0.4f)) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                properties = mapDataState.mapProperties,
                uiSettings = mapDataState.mapUiSettings,
            ) {
                if (mapDataState.polyLineList.isNotEmpty()) Polyline(points = mapDataState.polyLineList)
                mapDataState.targetMarketStart?.let { Marker(state = MarkerState(it)) }
                mapDataState.targetMarketEnd?.let { Marker(state = MarkerState(it)) }
            }
            Row(modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding()) {
                MissionMoreSettingButton(viewModel.mainBottomSheetDialogState, job, missionScreenState, missionPageState, mainPageState)(this)
            }
        }
        Box(modifier = Modifier.fillMaxWidth().weight(0.6f)) {
            DriverProcessScreen(
                mainPageState,
                missionPageState,
                viewModel.mainBottomSheetDialogState,
                viewModel.cannedMessageEditState,
                viewModel.fareState,
            )
        }
    }
}

/** A designated-driver job on its way to the pickup asks for the arrival minutes until its arrival time is set. */
internal fun Job.missionProcessStage() =
    if (isMissionPrepare && isDesignatedDriverMission && etaType != EtaType.INPUT_DELIVERY_TIME)
        MissionProcessStage.InputArrivalTime else MissionProcessStage.Normal
