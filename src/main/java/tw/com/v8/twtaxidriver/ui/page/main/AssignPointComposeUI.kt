/*
 * Compose screens for one assign point: a portrait detail page, a full-screen map, a landscape
 * map-plus-detail split and a simple list page, plus a LazyListScope builder for the detail header
 * rows. Each screen first calls SystemBarUpdate and SecureStateUpdate, then reads
 * AssignPointPageState and DriverState. The detail screens pick a StationDisplay mode from
 * AddStationState.checkRankIdDisplayState(rankId), or Basic when isCheckDisplayState is false.
 * That mode picks a background colour and a label colour, which are passed to the app bar and the
 * list rows. State is shared through effects: camera states are published into pageState and
 * cleared on dispose, the landscape page starts and stops the pageState timer, and the simple list
 * sets a DriverState flag. The app bar title alpha is worked out from the list's scroll position.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.TopAppBar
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
import com.google.maps.android.compose.rememberCameraPositionState
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.AddStationState
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.greenCFEDE0
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D
import tw.com.v8.twtaxidriver.ui.theme.yellowFFECCF
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber
import tw.com.v8.twtaxidriver.ui.theme.black181819
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.min
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.ui.theme.*
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redFBD8D3
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Portrait detail page: a 62dp app bar pinned to the top and a LazyColumn constrained below it.
 * The list content comes from AssignPointDetailLazyContent and gets the same display mode, colours
 * and small-map camera state as the bar.
 */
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
    // The mode is recomputed from rankId on every recomposition; rememberUpdatedState makes the
    // delegated read always see the latest result. When isCheckDisplayState is false,
    // AddStationState is never consulted.
    val display by rememberUpdatedState(
        if (isCheckDisplayState) {
            AddStationState.checkRankIdDisplayState(pageState.rankId)
        } else {
            StationDisplay.Basic
        }
    )
    // These `when` expressions must cover every StationDisplay value, so adding a mode forces a
    // new colour branch here and in HorizontalAssignPointDetailScreen.
    val displayBgColor = when (display) {
        StationDisplay.Basic -> black1C1F22
        StationDisplay.Schedule -> green0EA465
        StationDisplay.Reserved -> yellowFF9E0D
    }
    // Label colour for the header texts; it is handed to the list content, not the app bar.
    val displayDecColor = when (display) {
        StationDisplay.Basic -> grayBDBDBD
        StationDisplay.Schedule -> greenCFEDE0
        StationDisplay.Reserved -> yellowFFECCF
    }
    val canAddSchedule by rememberUpdatedState(pageState.checkCanAddSchedule)
    val assignPointListState = rememberLazyListState()
    val density = LocalDensity.current
    // derivedStateOf only notifies readers when the index itself changes, so scrolling inside one
    // item does not invalidate this value.
    val topListOfSchedule by remember {
        derivedStateOf {
            assignPointListState.firstVisibleItemIndex
        }
    }
    // Title fades in over the first 68dp of scrolling past the first item
    val titleAlpha by rememberUpdatedState(
        newValue = when {
            // Index 0 keeps the title hidden whatever the offset. Index 1 fades it by offset/68dp:
            // 34dp gives 0.5, and 100dp is clamped to 1 by min. Index 2 or more gives 1.
            topListOfSchedule == 0 -> 0F
            topListOfSchedule <= 1 -> {
                val densityOffset =
                    with(density) { assignPointListState.firstVisibleItemScrollOffset.toDp() }
                kotlin.math.min(1F, densityOffset / 68.dp)
            }

            else -> 1F
        }
    )

    // The page background uses the mode colour, while the LazyColumn paints its own black0A0A0B
    // over the area below the bar.
    ConstraintLayout(
        modifier = modifier
            .background(displayBgColor)
            .fillMaxSize()
    ) {
        val (appBarRef, bodyRef) = createRefs()
        // The bar gets the already resolved mode, colour and alpha rather than pageState alone, so
        // it shows the same values as the list.
        AssignPointAppBar(
            context = context,
            appState = appState,
            pageState = pageState,
            driverState = driverState,
            staticDisplay = display,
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
            checkCanAddSchedule = canAddSchedule
        )

        // The key identifies this small map's camera state; the full map and landscape screens use
        // "assignPointMap" instead.
        val smallMapState = rememberCameraPositionState(key = "assignSmallMap")
        // Publishes the camera state into pageState so that code holding only pageState can drive
        // the small map. It runs again only if the camera state instance changes.
        LaunchedEffect(smallMapState) {
            pageState.smallMapState.cameraPositionState = smallMapState
        }
        // Clears the published camera state when the page leaves composition or pageState is
        // replaced, so pageState never points at a map that is no longer shown.
        DisposableEffect(pageState) {
            onDispose {
                pageState.smallMapState.cameraPositionState = null
            }
        }
        // Scroll state assignPointListState is shared with the alpha calculation above; the
        // content lambda is rebuilt on each recomposition with the current arguments.
        LazyColumn(
            state = assignPointListState,
            modifier = Modifier
                .constrainAs(bodyRef) {
                    top.linkTo(appBarRef.bottom)
                }
                .fillMaxWidth()
                .background(black0A0A0B),
            content = AssignPointDetailLazyContent(appState, pageState, displayBgColor, displayDecColor, rememberUpdatedState(display), smallMapState, isCheckDisplayState, driverState)
        )
    }
}

// Full-screen map for picking an assign point, with a close button and the overlay controls.
@Composable
fun AssignPointMapScreen(
    isNight: Boolean,
    appState: MainPageState,
    pageState: AssignPointPageState,
    driverState: DriverState,
    modifier: Modifier = Modifier,
) {
    // All children are placed by constraint refs, and the map is stretched to every parent edge so
    // the other controls float over it.
    ConstraintLayout(
        modifier = modifier.fillMaxSize(),
    ) {
        // Scope handed to AssignPointMapUiShow so its controls can launch coroutines tied to this
        // composition.
        val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
        val (
            mapRef,
            statusRef,
            backRef,
            popupRef,
            uiRef
        ) = createRefs()

        val cameraPositionState = rememberCameraPositionState(
            key = "assignPointMap",
        )

        // The inverted night flag is passed as isDark, so day mode sends true and night mode sends
        // false.
        val isDay = rememberUpdatedState(isNight.not())

        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDark = isDay.value,
        )

        SecureStateUpdate(
            appState,
            false,
        )

        // Runs for as long as this camera state stays in composition. The effect's coroutine is
        // cancelled on leave, which stops the collection.
        LaunchedEffect(cameraPositionState) {
            // snapshotFlow emits the camera target each time it changes. catch sits upstream of
            // onEach, so it only handles failures from reading the position, not from writing
            // hintText. stateIn with SharingStarted.Eagerly starts collecting at once in the
            // effect scope, and that collection drives onEach. The LatLng(0.0, 0.0) seed only
            // fills the StateFlow and never reaches hintText.
            snapshotFlow { cameraPositionState.position.target }
                .catch { error ->
                    Timber.w(error, "assignPointMap position error")
                }
                .onEach {
                    // Latitude and longitude go on two lines, for example a target of (25.03,
                    // 121.56) becomes "25.03\n121.56".
                    pageState.hintText.value = "${it.latitude}\n${it.longitude}"
                }
                .stateIn(
                    scope = this,
                    started = SharingStarted.Eagerly,
                    initialValue = LatLng(0.0, 0.0),
                )
        }

        // On leave, the modal flags go back to false and the car number is cleared, so the next
        // visit starts with the modal closed.
        DisposableEffect(pageState) {
            onDispose {
                pageState.modalIsShow.value = false
                pageState.modalImePadding.value = false
                pageState.driverCarNumber.value = ""
            }
        }

        // The map gets the same camera state that the position flow above observes, so panning the
        // map updates hintText.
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

        // A 48dp close button in the bottom-start corner, with 16dp margins and a 16dp rounded
        // dark background; tapping it pops one entry off the navigation back stack.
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
                appState.navController.popBackStack()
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

        // The three refs are left unconstrained here, so AssignPointMapUiShow is responsible for
        // placing the location, send and join controls.
        AssignPointMapUiShow(
            locMeRef = statusRef,
            sendAreaRef = popupRef,
            joinAreaRef = uiRef,
            coroutineScope = coroutineScope,
            pageState = pageState,
        )
    }
}

/**
 * Landscape layout: a Row split into two equal-weight halves, with the map and its controls on the
 * left and the app bar and detail list on the right. It uses the same mode colours and title alpha
 * rules as the portrait page. It also starts the pageState timer on entry and stops it when it
 * leaves composition.
 */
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
    // Passed as the third SystemBarUpdate argument, so day mode sends true.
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

    // The timer runs in a child coroutine of the effect, so it is cancelled with the effect when
    // pageState changes or the screen leaves.
    LaunchedEffect(key1 = pageState){
        launch { pageState.startTimer() }
    }

    // stopTimer pairs with startTimer above. It runs on dispose, so replacing pageState stops the
    // old page's timer.
    DisposableEffect(key1 = pageState){
        onDispose {
            pageState.stopTimer()
        }
    }

    // Same rule as the portrait page: forced Basic when isCheckDisplayState is false, otherwise
    // derived from rankId.
    val pageDisplayType = rememberUpdatedState(newValue =
        if(isCheckDisplayState) AddStationState.checkRankIdDisplayState(pageState.rankId) else StationDisplay.Basic
    )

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
    // Only changes when the first visible index changes, which limits how often alphaOffset is
    // recomputed.
    val index = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    val titleHeight = 68.dp
    // Here items 0 and 1 are the rank name and the sticky counters header, so the title fades in
    // while the header's 68dp counter row scrolls. With index 1 and a 51dp offset, the alpha is
    // 0.75.
    val alphaOffset =
        if (index.value == 0) 0f else if (index.value <= 1) {
            val height = with(density){ lazyListState.firstVisibleItemScrollOffset.toDp() }
            min(1f , height / titleHeight)
        } else{1f}
    val offsetState = rememberUpdatedState(alphaOffset)
    val context = LocalContext.current

    // statusBarsPadding sits on the Row, so both halves start below the status bar; the outer
    // colour switches to white in day mode and gray171A1C at night.
    Row(
        modifier = modifier
            .background(color = if (!isNight) white else gray171A1C)
            .statusBarsPadding()
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both children gives the map and the detail column half the width each.
        ConstraintLayout(modifier = Modifier.weight(1f).fillMaxHeight()) {
            val (ref1, ref2, ref3, ref4) = createRefs()

            // The Saver keeps the camera position across activity recreation under the
            // "assignPointMap" key.
            val mapState = rememberSaveable(
                key = "assignPointMap", saver = CameraPositionState.Saver
            ){
                CameraPositionState()
            }
            // AssignPointMapCameraSetup returns a function, and the trailing () calls it inside
            // the effect, once per camera state instance.
            LaunchedEffect(key1 = mapState){
                AssignPointMapCameraSetup(pageState, mapState)()
            }
            // The object from AssignPointMapDisposableEffect is built and disposed only when
            // pageState changes or the map leaves composition.
            DisposableEffect(key1 = pageState){
                onDispose {
                    AssignPointMapDisposableEffect(pageState).dispose()
                }
            }
            // TODO --- 地圖元件
            Box(modifier = Modifier.constrainAs(ref1) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }){
                // The arguments are positional, so they must follow AssignPointMapShow's declared
                // parameter order.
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

        // The right half has its own gray25292D background, while the list paints black0A0A0B over
        // everything below the bar.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(color = gray25292D),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This call is also positional, with driverState before appState, unlike the named
            // call in the portrait screen. Any change to AssignPointAppBar's parameters must keep
            // this order in step.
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

            // The up area contributes the rank name, sticky header and optional memo; the down
            // area follows with the same display mode.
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

// The SimpleAssignPointListScreen composable lays out the assign-point screen
// and wires its side effects.
@Composable
fun SimpleAssignPointListScreen(
    appState: MainPageState,
    driverState: DriverState,
    assignPointPageState: AssignPointPageState,
    mainSheetState: MainSheetState,
    modifier: Modifier = Modifier
) {
    // ğŸ¨ çµ±ä¸€ç³»çµ±åˆ—æ›´æ–°ï¼ˆå¸¶è£œåº•å±¤ï¼‰
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )

    // ğŸ”’ æˆªåœ–é˜²è­·æ›´æ–°
    SecureStateUpdate(appState = appState, false)

    // ğŸ”¥ é€²å…¥é é¢æ™‚åŸ·è¡Œ
    // Set on entry; SimpleAssignPointListDisposable clears it when the page leaves composition.
    LaunchedEffect(driverState) {
        // Keyed on driverState, so the flag is set again only if a different DriverState instance
        // is passed in.
        driverState.isSimpleAssignPointPageDisplay = true
    }
    DisposableEffect(driverState) {
        // A DisposableEffect block must end with a DisposableEffectResult, so the value returned
        // by SimpleAssignPointListDisposable is what runs on leave.
        SimpleAssignPointListDisposable(driverState)
    }

    // Unlike the detail screens, this page is always black0A0A0B and does not depend on a station
    // display mode.
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        val (topBar, listScreen) = createRefs()
        // A flat Material bar (elevation 0) with a fixed title string.
        // SimpleAssignPointNavIcon(appState) returns a composable that is called at once to draw
        // the navigation icon.
        TopAppBar(
            title = {
                Text(
                    text = stringResource(R.string.title_assign_point_page),
                    color = Color.White,
                    fontSize = 18.sp
                )
            },
            modifier = Modifier
                .constrainAs(topBar, SimpleAssignPointListConstraints)
                .statusBarsPadding()
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = { SimpleAssignPointNavIcon(appState)() },
            backgroundColor = black0A0A0B,
            contentColor = Color.White,
            elevation = 0.dp
        )
        // SimpleAssignPointAppBarConstraints(topBar) builds the constraint block that ties the
        // list to the bar; SimpleAssignPointList supplies the items from the driver, page and
        // sheet states.
        LazyColumn(
            modifier = Modifier
                .constrainAs(listScreen, SimpleAssignPointAppBarConstraints(topBar))
                .fillMaxWidth()
                .background(black0A0A0B),
            content = SimpleAssignPointList(driverState, appState, assignPointPageState, mainSheetState)
        )
    }
}

// Builds the assign-point detail area: the rank row, the sticky
// assignment header with its counters, and the rank memo.
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.assignPointDetailUpArea(
    appState: MainPageState,
    pageState: AssignPointPageState,
    displayBgColor: Color,
    displayDecColor: Color,
    staticDisplay: StationDisplay,
) {
    // A stable key keeps this row's identity across updates; a null rankName shows an empty line
    // instead of failing.
    item(key = "rankName"){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color =displayBgColor)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = pageState.rankName ?: "",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    ,
                color = white,
                fontSize = 30.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )
        }
    }
    // stickyHeader needs the ExperimentalFoundationApi opt-in above. It pins the counters to the
    // top of the list while later items scroll under it, and the solid mode background keeps them
    // from showing through.
    stickyHeader(key = "assignBtnAction") {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color =displayBgColor)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // This 68dp row matches the 68dp distance used for the title alpha in both detail
            // screens.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(68.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .padding(end = 11.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the label and info icon are clickable, not the number; the click
                    // handler is whatever AssignPointDetailWebNavigation(appState) returns.
                    Row(
                        modifier = Modifier.clickable(onClick = AssignPointDetailWebNavigation(appState)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.air_registered),
                            color = displayDecColor,
                            fontSize = 16.dp.dpToSp()
                        )
                        Image(painter = painterResource(id = R.drawable.ic_icon_info), contentDescription = "", modifier = Modifier.padding(start = 4.dp))
                    }
                    // Basic shows waitNum alone. Schedule and Reserved show the shared station's
                    // wait count over it, with 0 when no station is set. For example, a wait of 3
                    // and a waitNum of 10 gives "3/10", or "0/10" with no station.
                    Text(
                        text = if(staticDisplay == StationDisplay.Basic) "${pageState.waitNum}" else "${ApplicationStateManager.station?.wait ?: 0}/${pageState.waitNum}",
                        color = white,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold
                    )

                }
                // Thin white 1dp by 16dp separators between the three equal-weight counter
                // columns.
                Divider(modifier = Modifier
                    .height(16.dp)
                    .width(1.dp)
                    .background(color = white))
                // Padding of 11dp toward each divider (end on the first, both sides here, start on
                // the last) keeps the three columns evenly spaced around the separators.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 11.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(id = R.string.air_out_of_work),
                        color = displayDecColor,
                        fontSize = 16.dp.dpToSp(),
                    )
                    // The middle counter shows seedNum as is, whatever the display mode.
                    Text(
                        text = "${pageState.seedNum}",
                        color = white,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold
                    )

                }
                Divider(modifier = Modifier
                    .height(16.dp)
                    .width(1.dp)
                    .background(color = white))
                Column(
                    modifier = Modifier
                        .padding(start = 11.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(id = R.string.air_on_hold),
                        color = displayDecColor,
                        fontSize = 16.dp.dpToSp(),
                    )
                    // The right counter shows keepNum as is, whatever the display mode.
                    Text(
                        text = "${pageState.keepNum}",
                        color = white,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold
                    )

                }
            }
            // The bottom spacer is part of the sticky header, so the gap stays with the counters
            // while pinned.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    // TextUtils.isEmpty is true for both null and "", so the memo item is added only when there is
    // text. The `?: ""` below just satisfies the nullable type.
    if (!TextUtils.isEmpty(pageState.rankMemo)) {
        item(key = "rankMemo") {
            Spacer(modifier = Modifier.height(8.dp))
            // The outer 16dp padding comes before the background, so the red box is inset from the
            // screen edges, and the inner 10dp padding spaces the text inside it.
            Box(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(color = redFBD8D3, shape = RoundedCornerShape(8.dp))
                .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = pageState.rankMemo ?: "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = red46120A,
                    fontSize = 16.dp.dpToSp(),
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
