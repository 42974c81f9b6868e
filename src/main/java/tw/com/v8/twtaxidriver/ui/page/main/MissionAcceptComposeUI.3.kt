package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.rememberCameraPositionState
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.utils.toLatLng

// Landscape mission-accept screen: lays out the content side and the map side in a row,
// ordered by isLandscapeMapRight, and binds the map camera to the accept map data.
@Composable
fun HorizontalMissionAcceptMapScreen(
    isNight: Boolean,
    isLandscapeMapRight: Boolean,
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    driverState: DriverState,
    isMissionAcceptSlide: Boolean,
    modifier: Modifier = Modifier
) {
    // Inverted on purpose: isShowStatusBar is true only in day mode, and rememberUpdatedState
    // keeps it at the latest value.
    val isNightState by rememberUpdatedState(newValue = !isNight)
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isShowStatusBar = isNightState,
    )
    // This screen always turns window security off.
    SecureStateUpdate(
        mainPageState = appState,
        isWindowSecure = false
    )
    Row(
        modifier = modifier
            .background(if (!isNight) white else gray171A1C)
            .statusBarsPadding()
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The init block runs only when the state is first created, so later changes to
        // userLocation do not move the camera. Zoom 17 is the starting level.
        val cameraPositionState = rememberCameraPositionState(key = "missionPrepare") {
            position = CameraPosition.fromLatLngZoom(ApplicationStateManager.userLocation.toLatLng(), 17f)
        }
        val acceptJob = missionAcceptState.acceptJob
        val acceptJobState = missionAcceptState.acceptJobState
        val acceptMapDataState = missionPageState.acceptMapDataState

        // Hands this camera to the accept map data each time the acceptMapDataState instance
        // changes, so that data can move the map.
        LaunchedEffect(key1 = acceptMapDataState) {
            missionPageState.acceptMapDataState.setCameraPositionState(cameraPositionState = cameraPositionState)
        }

        // Clears the camera reference when the screen leaves composition or the key changes, so
        // the map data stops holding a camera from a removed map.
        DisposableEffect(key1 = missionPageState.acceptMapDataState) {
            onDispose {
                missionPageState.acceptMapDataState.setCameraPositionState(cameraPositionState = null)
            }
        }

        // With Arrangement.Start, call order sets the sides: the first child sits on the left, so
        // the map comes second to appear on the right.
        if (isLandscapeMapRight) {
            MissionAcceptContentSide(
                job = acceptJob,
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                acceptJobState = acceptJobState,
                isMissionAcceptSlide = isMissionAcceptSlide,
                appState = appState
            )
            MissionAcceptMapSide(
                driverState = driverState,
                cameraPositionState = cameraPositionState,
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                appState = appState
            )
        } else {
            MissionAcceptMapSide(
                driverState = driverState,
                cameraPositionState = cameraPositionState,
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                appState = appState
            )
            MissionAcceptContentSide(
                job = acceptJob,
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                acceptJobState = acceptJobState,
                isMissionAcceptSlide = isMissionAcceptSlide,
                appState = appState
            )
        }
    }

    // Sits outside the Row, so it takes no part in the side-by-side layout.
    CheckServiceResponse(missionAcceptState = missionAcceptState)
}
