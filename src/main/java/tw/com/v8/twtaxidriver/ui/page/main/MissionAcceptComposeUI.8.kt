package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

// Google map for the accept page: the route line,
// the start marker and the driver marker.
@Composable
fun AcceptGoogleMapShow(
    driverState: DriverState,
    modifier: Modifier = Modifier,
    cameraPositionState : CameraPositionState,
    missionPageState : MissionPageState,
    missionAcceptState: MissionAcceptState,
    appState: MainPageState,
){
    val mapProperties = missionPageState.acceptMapDataState.mapProperties
    val mapUiSettings = missionPageState.acceptMapDataState.mapUiSettings
    // Keyed on the three states, so the same onMapLoaded callback is kept until one of them
    // changes. The branch order matters: a user-moved map wins over every camera move.
    val mapLoaded = remember(missionAcceptState,missionPageState,appState) {{
        when{
            // The user already moved the map, so leave the camera alone
            missionAcceptState.isHandleMap -> {

            }
            // With no route yet, the camera goes to the driver's own location.
            missionPageState.acceptMapDataState.polyLineList.isEmpty() ->  {
                missionPageState.acceptMapDataState.moveMeLoc()
            }
            else -> {
                // Runs in appState's coroutine scope because onMapLoaded is a plain callback, not
                // a coroutine.
                appState.coroutineScope.launch { launchAcceptMapTask(missionPageState) }
            }
        }

        // Makes the lambda return Unit, so it fits onMapLoaded instead of returning whatever the
        // chosen branch yields.
        Unit
    }}


    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = mapUiSettings,
        onMapLoaded = mapLoaded,
        content = {
            if(missionPageState.acceptMapDataState.polyLineList.isNotEmpty()){
                Polyline(
                    points =  missionPageState.acceptMapDataState.polyLineList,
                    color = blue2369F6
                )
            }

            missionPageState.acceptMapDataState.targetMarketStart?.let {
                Marker(
                    state = MarkerState(position = it),
                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sign_location_start)
                )
            }

            driverState.currentLoc?.let {
                Marker(
                    state = MarkerState(position = it),
                    anchor = Offset(0.5F,0.5F),
                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_test)
                )
            }
        }
    )

}
