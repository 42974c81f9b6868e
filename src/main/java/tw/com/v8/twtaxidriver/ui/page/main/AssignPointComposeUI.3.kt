package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.min
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.*

@Composable
fun HorizontalAssignPointDetailScreen(
    isNight: Boolean,
    appState: MainPageState,
    pageState: AssignPointPageState,
    driverState: DriverState,
    modifier: Modifier = Modifier,
    isCheckDisplayState: Boolean = true,
) {
    // 是否要顯示通知欄位以及判斷色彩
    val scope = rememberCoroutineScope()
    val notNightState = rememberUpdatedState(newValue = !isNight)

    SystemBarUpdate(
        appState.statusBarInfo,
        appState.systemUiController,
        notNightState.value
    )

    // 確認每些狀態
    SecureStateUpdate(
        appState, false
    )

    // Keyed on pageState: loading restarts for a new page state and is cancelled when this leaves
    // composition.
    LaunchedEffect(key1 = pageState){
        launch { loadAssignPointPage(pageState = pageState) }
    }

    // pageState.onDispose runs before a replacement pageState is used, and on leaving.
    DisposableEffect(key1 = pageState){
        onDispose {
            pageState.onDispose()
        }
    }

    // When the display check is off, the page always uses the Basic look, whatever the rankId.
    val pageDisplayType = rememberUpdatedState(newValue =
        if(isCheckDisplayState) AddStationState.checkRankIdDisplayState(pageState.rankId) else StationDisplay.Basic
    )

    // This when is used as a value, so each StationDisplay case needs a branch here and in
    // decColor.
    val bgColor = when(pageDisplayType.value){
        StationDisplay.Basic -> { black1C1F22 }
        StationDisplay.Schedule -> { green0EA465 }
        StationDisplay.Reserved -> { yellowFF9E0D }
    }
    val decColor = when(pageDisplayType.value){
        StationDisplay.Basic -> { grayBDBDBD }
        StationDisplay.Schedule -> { greenCFEDE0 }
        StationDisplay.Reserved -> { yellowFFECCF }
    }
    val canAddSchedule = rememberUpdatedState(
        newValue = pageState.checkCanAddSchedule
    )
    // 取得LazyColumn的狀態
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf limits recomposition to changes of the first visible index, not every scroll
    // pixel.
    val index = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    val titleHeight = 68.dp
    // Title alpha from scroll: 0 while the first item is at the top. While item 1 is first, it is
    // that item's scroll offset over the 68dp title height, capped at 1 (34dp gives 0.5). From
    // item 2 on it is 1.
    val alphaOffset =
        if (index.value == 0) 0f else if (index.value <= 1) {
            val height = with(density){ lazyListState.firstVisibleItemScrollOffset.toDp() }
            min(1f , height / titleHeight)
        } else{1f}
    val offsetState = rememberUpdatedState(alphaOffset)
    val context = LocalContext.current

    Row(
        modifier = modifier
            .background(color = if (!isNight) white else gray171A1C)
            .statusBarsPadding()
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both panes use weight 1f, so the map and the detail column split the width equally.
        ConstraintLayout(modifier = Modifier.weight(1f).fillMaxHeight()) {
            val (ref1, ref2, ref3, ref4) = createRefs()

            // Saved with CameraPositionState.Saver under a fixed key, so the camera position
            // survives recreation instead of resetting.
            val mapState = rememberSaveable(
                key = "assignPointMap", saver = CameraPositionState.Saver
            ){
                CameraPositionState()
            }
            // Keyed on mapState, so the camera effect restarts only when a new camera state is
            // created.
            LaunchedEffect(key1 = mapState){
                assignPointCameraEffect(state = pageState , map = mapState)
            }
            // Runs onMapDispose when pageState is replaced or the map leaves composition.
            DisposableEffect(key1 = pageState){
                onDispose {
                    pageState.onMapDispose()
                }
            }
            // TODO --- 地圖元件
            Box(modifier = Modifier.constrainAs(ref1) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }){
                AssignPointMapShow(
                    driverState,
                    mapState,
                    pageState,
                    Modifier.fillMaxSize()
                )
            }

            // TODO --- 地圖上的按鈕
            AssignPointMapUiShow(
                ref2,
                ref3,
                ref4,
                scope,
                pageState
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(color = gray25292D),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AssignPointAppBar(
                context,
                driverState,
                appState,
                pageState,
                pageDisplayType.value,
                bgColor,
                offsetState.value,
                isCheckDisplayState,
                Modifier
                    .fillMaxWidth()
                    .height(62.dp),
                canAddSchedule.value
            )

            // Shares lazyListState with the title alpha calculation above.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = black0A0A0B),
                state = lazyListState
            ) {
                assignPointDetailUpArea(
                    appState,
                    pageState,
                    bgColor,
                    decColor,
                    pageDisplayType.value
                )
                assignPointDetailDownArea(
                    pageState,
                    pageDisplayType.value
                )
            }
        }
    }
}
