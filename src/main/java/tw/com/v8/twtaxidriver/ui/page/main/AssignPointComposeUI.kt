package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.rememberCameraPositionState
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.Black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.Black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.Green0EA465
import tw.com.v8.twtaxidriver.ui.theme.GreenCFEDE0
import tw.com.v8.twtaxidriver.ui.theme.GrayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.YellowFF9E0D
import tw.com.v8.twtaxidriver.ui.theme.YellowFFECCF

@Composable
fun AssignPointDetailScreen(
    appState: MainPageState,
    pageState: AssignPointPageState,
    driverState: DriverState,
    modifier: Modifier = Modifier,
    isCheckDisplayState: Boolean = true
) {
    val context = LocalContext.current

    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    // When display checking is off, the station is always drawn as Basic, whatever rankId holds.
    val display by rememberUpdatedState(
        if (isCheckDisplayState) {
            AddStationState.checkRankIdDisplayState(pageState.rankId)
        } else {
            StationDisplay.Basic
        }
    )
    // Both color mappings have no else branch, so a new StationDisplay value must be given colors
    // here before this compiles.
    val displayBgColor = when (display) {
        StationDisplay.Basic -> Black1C1F22
        StationDisplay.Schedule -> Green0EA465
        StationDisplay.Reserved -> YellowFF9E0D
    }
    val displayDecColor = when (display) {
        StationDisplay.Basic -> GrayBDBDBD
        StationDisplay.Schedule -> GreenCFEDE0
        StationDisplay.Reserved -> YellowFFECCF
    }
    val canAddSchedule by rememberUpdatedState(pageState.checkCanAddSchedule)
    val assignPointListState = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf keeps only the index as the trigger, so rows scrolling within one item do not
    // change this value.
    val topListOfSchedule by remember {
        derivedStateOf {
            assignPointListState.firstVisibleItemIndex
        }
    }
    // Title fades in over the first 68dp of scrolling past the first item
    val titleAlpha by rememberUpdatedState(
        newValue = when {
            topListOfSchedule == 0 -> 0F
            // Index 0 was handled above, so this branch only covers index 1. It is the only branch
            // that reads the scroll offset.
            topListOfSchedule <= 1 -> {
                val densityOffset =
                    with(density) { assignPointListState.firstVisibleItemScrollOffset.toDp() }
                // Between the first and second item the alpha is the scroll offset divided by
                // 68dp, capped at 1. For example, 34dp of offset gives 0.5 and 90dp gives 1.
                kotlin.math.min(1F, densityOffset / 68.dp)
            }

            else -> 1F
        }
    )

    ConstraintLayout(
        modifier = modifier
            .background(displayBgColor)
            .fillMaxSize()
    ) {
        val (appBarRef, bodyRef) = createRefs()
        AssignPointAppBar(
            context = context,
            appState = appState,
            pageState = pageState,
            driverState = driverState,
            display = display,
            displayBgColor = displayBgColor,
            titleAlpha = titleAlpha,
            isCheckDisplayState = isCheckDisplayState,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(appBarRef) {
                    top.linkTo(parent.top)
                },
            canAddSchedule = canAddSchedule
        )

        // The key is used for saved state, so the small map's camera position survives recreation.
        val smallMapState = rememberCameraPositionState(key = "assignSmallMap")
        // Hands the remembered camera state to pageState, once per state instance.
        LaunchedEffect(smallMapState) {
            pageState.setSmallMapCameraState(smallMapState)
        }
        // Clears the camera state held by pageState when this screen leaves composition or
        // pageState changes. This stops pageState from keeping the camera of a map that is no
        // longer shown.
        DisposableEffect(pageState) {
            onDispose {
                pageState.setSmallMapCameraState(null)
            }
        }
        LazyColumn(
            state = assignPointListState,
            modifier = Modifier
                .constrainAs(bodyRef) {
                    top.linkTo(appBarRef.bottom)
                }
                .fillMaxWidth()
                .background(Black0A0A0B)
        ) {
            item {
                GoogleMap(
                    modifier = Modifier.fillMaxWidth(),
                    cameraPositionState = smallMapState
                )
            }
        }
    }
}
