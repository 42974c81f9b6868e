package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.maps.android.compose.CameraPositionState
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

// Map screen for accepting a mission: a bottom sheet scaffold over the map,
// with the accept controls laid out below it.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MissionAcceptMapScreen(
    isNight:Boolean,
    isNeedWindowOpen: Boolean,
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    driverState: DriverState,
    isMissionAcceptSlide: Boolean,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier =
        modifier
            .fillMaxSize(),
    ) {
        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            mIsDark = !isNight,
        )
        SecureStateUpdate(
            appState = appState,
            isSecure = false,
        )
        val statusBarHeight by rememberUpdatedState(
            newValue =
            WindowInsets.systemBars
                .asPaddingValues()
                .calculateTopPadding(),
        )
        // Keyed on isNight because the derived block reads a plain parameter, not a State.
        val mapUpAreaColor by remember(isNight) {
            derivedStateOf {
                MainUtils.mapUpAreaColor(isNight)
            }
        }
        val (temp, sheetParent) =
            createRefs()
        // initialValue is read only when the state is first created, so later changes to
        // isNeedWindowOpen do not move the sheet.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(
                initialValue = if (isNeedWindowOpen)  BottomSheetValue.Expanded else BottomSheetValue.Collapsed,
            ),
        )
        // Starts at Size.Zero, so until the first onSizeChanged the peek height and
        // unPeekYCoordinate are computed from a zero size.
        var missionSheetSize by remember { mutableStateOf(Size.Zero) }
        val defaultDensity = LocalDensity.current
        // Keyed on missionSheetSize because missionSheetSize and defaultDensity are read as plain
        // values when the lambda is built. Without the key the derived state would keep its first
        // result.
        val sheetPeekHeight by remember(missionSheetSize) {
            derivedStateOf {
                MainUtils.sheetPeekHeight(
                    defaultDensity = defaultDensity,
                    missionSheetSize = missionSheetSize,
                )
            }
        }
        val unPeekYCoordinate by remember(missionSheetSize) {
            derivedStateOf {
                MainUtils.unPeekRate(
                    defaultDensity = defaultDensity,
                    missionSheetSize = missionSheetSize,
                )
            }
        }
        // The fixed key "missionPrepare" lets the camera position survive configuration changes
        // and state restoration.
        val cameraPostionState =
            rememberSaveable(key = "missionPrepare", saver = CameraPositionState.Saver) {
                CameraPositionState()
            }
        // Both effects are keyed on acceptMapDataState. When it changes, the DisposableEffect's
        // previous onDispose runs and the LaunchedEffect coroutine is cancelled and restarted.
        LaunchedEffect(
            key1 = missionPageState.acceptMapDataState,
            block = {
                missionPrepareEffect(
                    missionPageState = missionPageState,
                    cameraState = cameraPostionState,
                )
            },
        )
        DisposableEffect(
            key1 = missionPageState.acceptMapDataState,
            effect = {
                acceptMapDisposable(missionPageState)
            },
        )
        BottomSheetScaffold(
            sheetContent = {
                MissionAcceptSheetContent(
                    appState = appState,
                    missionPageState = missionPageState,
                    scaffoldState = scaffoldState,
                    unPeekYCoordinate = unPeekYCoordinate,
                )
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .constrainAs(ref = sheetParent) {
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    // The sheet's top is pinned to temp's bottom, and height fillToConstraints
                    // makes it span from there to the parent's bottom.
                    top.linkTo(temp.bottom)
                }.onSizeChanged {
                    // Each new measured size re-keys sheetPeekHeight and unPeekYCoordinate below,
                    // so both follow the sheet's real laid-out height.
                    missionSheetSize = it.toSize()
                },
            scaffoldState = scaffoldState,
            sheetPeekHeight = sheetPeekHeight,
            sheetShape =
            RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp,
            ),
            content = {
                MissionAcceptContent(
                    driverState = driverState,
                    cameraState = cameraPostionState,
                    missionPageState = missionPageState,
                    missionAcceptState = missionAcceptState,
                    appState = appState,
                    statusBarHeight = statusBarHeight,
                    mapUpAreaColor = mapUpAreaColor,
                )
            },
        )

        // temp is handed over here so this bottom content is the view the sheet is constrained
        // beneath.
        AcceptNormalMissionBottom(
            missionPageState = missionPageState,
            reference = temp,
            scope = this,
            missionAcceptState = missionAcceptState,
            isMissionAcceptSlide = isMissionAcceptSlide,
            appState = appState,
        )
    }
    // Placed outside the ConstraintLayout, so it takes no constraints.
    CheckServiceResponse(missionAcceptState = missionAcceptState)
}
