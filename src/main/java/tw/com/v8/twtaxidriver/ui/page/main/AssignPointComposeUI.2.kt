package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.black181819

// Full-screen map for picking an assign point, with a close button and the overlay controls.
@Composable
fun AssignPointMapScreen(
    isNight: Boolean,
    appState: MainPageState,
    pageState: AssignPointPageState,
    driverState: DriverState,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        // Tied to this composition and cancelled when it leaves. Handed to the overlay for its
        // work.
        val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
        val (
            mapRef,
            statusRef,
            backRef,
            popupRef,
            uiRef
        ) = createRefs()

        // The fixed key makes the saved camera position belong to this map, so it survives
        // recreation.
        val cameraPositionState = rememberCameraPositionState(
            key = "assignPointMap",
        )

        // The system bars take the inverse of isNight.
        val isDay = rememberUpdatedState(isNight.not())

        SystemBarUpdate(
            stateColors = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDay = isDay.value,
        )

        SecureStateUpdate(
            appState,
            false,
        )

        // Keyed on cameraPositionState, so the collection restarts only if that state object
        // changes. An error from the position stream is logged and ends the stream.
        LaunchedEffect(cameraPositionState) {
            snapshotFlow { cameraPositionState.position.target }
                .catch { error ->
                    Timber.w(error, "assignPointMap position error")
                }
                .onEach {
                    // Latitude and longitude go on separate lines, e.g. target (25.03, 121.56)
                    // gives "25.03\n121.56".
                    pageState.hintText.value = "${it.latitude}\n${it.longitude}"
                }
                .stateIn(
                    scope = this,
                    started = SharingStarted.WhileSubscribed(5000L),
                    initialValue = LatLng(0.0, 0.0),
                )
        }

        // Resets the modal flags and the entered car number when this screen leaves composition or
        // pageState is replaced, so the next visit starts with the modal closed and an empty car
        // number.
        DisposableEffect(pageState) {
            onDispose {
                pageState.modalIsShow.value = false
                pageState.modalImePadding.value = false
                pageState.driverCarNumber.value = ""
            }
        }

        // Stretched to all four parent edges so the map is the full-screen background. The later
        // children are drawn over it.
        AssignPointMapShow(
            modifier = Modifier
                .constrainAs(ref = mapRef, constrainBlock = {
                    top.linkTo(parent.top, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                })
                .fillMaxHeight()
                .fillMaxWidth(),
            cameraPositionState = cameraPositionState,
            driverState = driverState,
            pageState = pageState,
        )

        // Pinned 16dp from the bottom-start corner. A 48dp target holds a 24dp icon.
        IconButton(
            modifier = Modifier
                .constrainAs(ref = backRef, constrainBlock = {
                    start.linkTo(parent.start, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                })
                .size(48.dp)
                .background(
                    color = black0A0A0B,
                    shape = RoundedCornerShape(
                        size = 16.dp,
                    ),
                ),
            onClick = {
                appState.navigationPop()
            },
            content = {
                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    imageVector = ImageVector.vectorResource(
                        id = R.drawable.lky_ic_close,
                    ),
                    contentDescription = "back",
                    tint = black181819,
                )
            },
        )

        // Composed last so the overlay sits above the map and the close button.
        AssignPointMapUiShow(
            statusRef = statusRef,
            popupRef = popupRef,
            uiRef = uiRef,
            coroutineScope = coroutineScope,
            pageState = pageState,
        )
    }
}
