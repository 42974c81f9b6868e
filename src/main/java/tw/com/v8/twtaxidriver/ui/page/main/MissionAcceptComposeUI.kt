/*
 * Builds the Compose screens a driver sees when a mission is offered: a portrait map with a
 * draggable job sheet, a landscape row that puts the map beside the job content, and a map-less
 * list layout. Each screen reads the offered job from MissionAcceptState.acceptJob and its display
 * flags from acceptJobState, then sends the decision back through MissionPageState.acceptMission
 * or refuseMission. The map screens share missionPageState.acceptMapDataState, which supplies the
 * route, markers and map settings and, in landscape, also holds the live camera state between
 * launch and dispose. Accept controls stay disabled until acceptJobState.currentProBrowserTimeSec
 * is exactly zero. Every top-level screen ends with CheckServiceResponse, which overlays a
 * progress dialog while acceptJobState.isShowWaitConfirmAccept is true.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.rememberCameraPositionState
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.utils.toLatLng
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Divider
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.ui.common.SwipeButton
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blueA7C3FB
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import android.text.TextUtils
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptPayMethod
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import tw.com.v8.twtaxidriver.ui.common.SheetContent
import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyListScope
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22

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
    // The layout has two references: temp is handed to AcceptNormalMissionBottom to place itself,
    // and the sheet area is constrained to start at temp's bottom edge and run to the parent's
    // bottom.
    ConstraintLayout(
        modifier =
        modifier
            .fillMaxSize(),
    ) {
        // isDark is the inverse of isNight, so in day mode this asks for isDark = true and at
        // night for false; the landscape screen passes the same inverse.
        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDark = !isNight,
        )
        // All three screens in this file pass isSecure = false on entry.
        SecureStateUpdate(
            appState = appState,
            isSecure = false,
        )
        // The status bar's top inset is fed into MissionAcceptMapContent as the height of a
        // coloured strip, so the map itself starts below the status bar area.
        val statusBarHeight by rememberUpdatedState(
            newValue =
            WindowInsets.systemBars
                .asPaddingValues()
                .calculateTopPadding(),
        )
        // Keyed on isNight, so the strip colour is rebuilt whenever the theme flips between day
        // and night.
        val mapUpAreaColor by remember(isNight) {
            derivedStateOf {
                MainUtils.mapUpAreaColor(isNight)
            }
        }
        // Destructured refs: temp is the bottom accept area's anchor and sheetParent is the
        // scaffold's; their order here is what fixes which name maps to which reference.
        val (temp, sheetParent) =
            createRefs()
        // initialValue is only read when the sheet state is first created; later changes to
        // isNeedWindowOpen do not expand or collapse an existing sheet.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(
                initialValue = if (isNeedWindowOpen)  BottomSheetValue.Expanded else BottomSheetValue.Collapsed,
            ),
        )
        // Starts at Size.Zero and is replaced by the scaffold's measured size in onSizeChanged, so
        // the first frame computes peek height and un-peek value from a zero size and then
        // recomposes with real numbers.
        var missionSheetSize by remember { mutableStateOf(Size.Zero) }
        val defaultDensity = LocalDensity.current
        // Re-created only when missionSheetSize changes; the density captured above is not a key,
        // so a density change alone keeps the old peek height.
        val sheetPeekHeight by remember(missionSheetSize) {
            derivedStateOf {
                MainUtils.sheetPeekHeight(
                    defaultDensity = defaultDensity,
                    missionSheetSize = missionSheetSize,
                )
            }
        }
        // The result is passed to MissionAcceptSheetContent and from there to SheetContent as its
        // heightFraction.
        val unPeekYCoordinate by remember(missionSheetSize) {
            derivedStateOf {
                MainUtils.unPeekRate(
                    defaultDensity = defaultDensity,
                    missionSheetSize = missionSheetSize,
                )
            }
        }
        // Saved with CameraPositionState.Saver under the key "missionPrepare", the same key the
        // landscape screen gives rememberCameraPositionState.
        val cameraPostionState =
            rememberSaveable(key = "missionPrepare", saver = CameraPositionState.Saver) {
                CameraPositionState()
            }
        // Restarts whenever missionPageState.acceptMapDataState is replaced by another object; the
        // factory returns a function that is called with this effect's CoroutineScope.
        LaunchedEffect(
            key1 = missionPageState.acceptMapDataState,
            block = {
                MissionAcceptCameraPositionEffect(missionPageState, cameraPostionState)(this)
            },
        )
        // Keyed on the same object as the LaunchedEffect above, so setup and teardown follow the
        // same map data; the factory's function receives the DisposableEffectScope and its result
        // is what this effect returns.
        DisposableEffect(
            key1 = missionPageState.acceptMapDataState,
            effect = {
                MissionAcceptMapDisposeEffectFactory(missionPageState)(this)
            },
        )
        // The sheet content gets appState.coroutineScope and the scaffold's own bottomSheetState
        // so its header tap can animate this same sheet.
        BottomSheetScaffold(
            sheetContent = {
                MissionAcceptSheetContent(
                    appState.coroutineScope, missionAcceptState, missionPageState,
                    unPeekYCoordinate, scaffoldState.bottomSheetState,
                )
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .constrainAs(ref = sheetParent) {
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the scaffold exactly as tall as the gap between
                    // temp's bottom and the parent's bottom; that measured height is what
                    // onSizeChanged reports.
                    height = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    top.linkTo(temp.bottom)
                }.onSizeChanged {
                    // Converts the measured IntSize to a pixel Size; each change re-keys the peek
                    // height and un-peek computations above.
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
                MissionAcceptMapContent(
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

        // Emitted after the scaffold, so it is drawn later in the layout; its position comes from
        // whatever constraints it attaches to temp.
        AcceptNormalMissionBottom(
            missionPageState = missionPageState,
            bottomBtnRef = temp,
            missionAcceptState = missionAcceptState,
            isMissionAcceptSlide = isMissionAcceptSlide,
            appState = appState,
        )
    }
    // Placed outside the ConstraintLayout so the waiting dialog is not tied to any layout
    // reference.
    CheckServiceResponse(missionAcceptState = missionAcceptState)
}

// Reverse mission accept screen: the top area, the accept button and the job list
// inside a constraint layout below the status bar.
@Composable
fun MissionAcceptReverseScreen(
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    modifier: Modifier = Modifier,
) {
    // Job and its state are read once per composition and passed down, so the top board, the
    // accept button and the list all render the same job.
    val job = missionAcceptState.acceptJob
    val acceptJobState = missionAcceptState.acceptJobState

    // Unlike the map screens, the system bar colour here does not depend on day or night: isDark
    // is always false.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    // background comes before statusBarsPadding in the chain, so the black fill also covers the
    // area behind the status bar while content is pushed below it.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .statusBarsPadding()
    ) {
        // topArea is pinned 90dp tall at the top, acceptArea 89dp tall at the bottom, and list
        // fills whatever height remains between them.
        val (topArea, acceptArea, list) = createRefs()

        // Top Area
        CommonAcceptReverseBoard(
            Modifier
                .fillMaxWidth()
                .height(90.dp)
                .constrainAs(topArea) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            job,
            acceptJobState,
            missionPageState,
            missionAcceptState,
        )

        // Accept
        AcceptButton(
            Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(acceptArea) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(black0A0A0B),
            missionAcceptState,
            missionPageState
        )

        // The list's keys must not repeat across both item builders below; the front and back
        // builders use distinct keys, and a duplicate key would make LazyColumn throw.
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(topArea.bottom)
                    bottom.linkTo(acceptArea.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints bounds the list to the space between the top board and the
                    // accept button, so long content scrolls instead of pushing the button off
                    // screen.
                    height = Dimension.fillToConstraints
                },
            content = {
                missionAcceptReverseDetailFront(job, acceptJobState)
                missionAcceptReverseDetailBack(job, acceptJobState, missionAcceptState)
            }
        )
    }

    // Shows the waiting dialog above this screen whenever acceptJobState.isShowWaitConfirmAccept
    // is true.
    CheckServiceResponse(missionAcceptState)
}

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
    // Holds the inverse of isNight, so day mode passes isDark = true, matching the portrait map
    // screen.
    val isNightState by rememberUpdatedState(newValue = !isNight)
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        isDark = isNightState,
    )
    SecureStateUpdate(
        appState = appState,
        isSecure = false
    )
    // Day mode paints white and night mode gray171A1C; the background precedes statusBarsPadding
    // so the colour extends behind the status bar.
    Row(
        modifier = modifier
            .background(if (!isNight) white else gray171A1C)
            .statusBarsPadding()
            .fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The initial camera centres on ApplicationStateManager.userLocation at zoom 17; the
        // lambda only runs when a new state is created, not when one is restored under the saved
        // key.
        val cameraPositionState = rememberCameraPositionState(key = "missionPrepare") {
            position = CameraPosition.fromLatLngZoom(ApplicationStateManager.userLocation.toLatLng(), 17f)
        }
        val acceptJob = missionAcceptState.acceptJob
        val acceptJobState = missionAcceptState.acceptJobState
        val acceptMapDataState = missionPageState.acceptMapDataState

        // Each new acceptMapDataState object receives this screen's camera state, so code holding
        // the map data can reach the camera shown here.
        LaunchedEffect(key1 = acceptMapDataState) {
            missionPageState.acceptMapDataState.cameraPositionState = cameraPositionState
        }

        // onDispose reads missionPageState.acceptMapDataState when it runs, not the object that
        // was current when the effect started, and sets that object's cameraPositionState to null.
        DisposableEffect(key1 = missionPageState.acceptMapDataState) {
            onDispose {
                missionPageState.acceptMapDataState.cameraPositionState = null
            }
        }

        // The call order decides the sides: true puts the content first and the map on the right;
        // false reverses them. The map side takes the leftover width through weight(1f).
        if (isLandscapeMapRight) {
            MissionAcceptContentSide(
                job = acceptJob,
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                jobState = acceptJobState,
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
                jobState = acceptJobState,
                isMissionAcceptSlide = isMissionAcceptSlide,
                appState = appState
            )
        }
    }

    // Overlays the waiting dialog on the whole row, independent of which side holds the map.
    CheckServiceResponse(missionAcceptState = missionAcceptState)
}

// The AcceptBoardNeedArea composable lays out the task icon, reject button,
// countdown bar and job text column inside a constraint layout.
@Composable
fun ConstraintLayoutScope.AcceptBoardNeedArea(
    job: Job,
    missionPageState: MissionPageState,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
    taskIconRef: ConstrainedLayoutReference,
    rejectBtnRef: ConstrainedLayoutReference,
    downtimeBarRef: ConstrainedLayoutReference,
    textRowRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier,
    upBoardPadding: Dp = 24.5.dp,
    refuseBtnPadding: Dp = 30.dp,
    textPadding: Dp = 16.dp
) {
    // Circle colour: a Schedule job is always green; any other job is red when its require type is
    // Dedicated and white otherwise, so a non-schedule Dedicated job shows red and a non-schedule
    // EnergySaving job shows white.
    Box(
        modifier = modifier.size(52.dp).background(
            color = when (job.type) {
                JobType.Schedule -> green0EA465
                else -> when (jobState.jobRequireType) {
                    JobRequireType.Dedicated -> redEB3B21
                    else -> white
                }
            },
            shape = CircleShape,
        ).constrainAs(taskIconRef) {
            // Icon sits upBoardPadding (24.5dp by default) from the top, while the reject button
            // sits refuseBtnPadding (30dp) from the top.
            top.linkTo(parent.top, upBoardPadding)
            start.linkTo(parent.start, 16.dp)
        }
    ) {
        // Tint picks white on the green or red circles and black0A0A0B on the white circle so the
        // icon contrasts with its background.
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(jobState.jobRequireType.icon),
            contentDescription = jobState.jobRequireType.name,
            colorFilter = ColorFilter.tint(
                when (job.type) {
                    JobType.Schedule -> white
                    else -> when (jobState.jobRequireType) {
                        JobRequireType.Dedicated -> white
                        else -> black0A0A0B
                    }
                }
            )
        )
    }
    // Reject calls refuseMission directly; unlike the accept controls it is not gated by the
    // countdown.
    Button(
        modifier = Modifier.height(41.dp).constrainAs(rejectBtnRef) {
            top.linkTo(parent.top, refuseBtnPadding)
            end.linkTo(parent.end, 16.dp)
        },
        onClick = { missionPageState.refuseMission() },
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = gray2E3338
        ),
        shape = RoundedCornerShape(24.dp),
        content = {
            Text(
                text = stringResource(R.string.mission_reject),
                fontSize = 14.sp,
                color = grayBDBDBD
            )
        }
    )
    // progress is taken from currentAcceptRate, which LinearProgressIndicator treats as a 0 to 1
    // fraction of the bar's width.
    LinearProgressIndicator(
        progress = missionAcceptState.acceptJobState.currentAcceptRate, modifier = Modifier.fillMaxWidth()
            .height(4.dp)
            .constrainAs(downtimeBarRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
        color = when (job.type) {
            JobType.Schedule -> green0EA465
            else -> when (jobState.jobRequireType) {
                JobRequireType.Dedicated -> redEB3B21
                else -> blue2369F6
            }
        },
        backgroundColor = gray424242
    )
    // Anchored by its bottom to the progress bar, so extra text lines grow the column upward; its
    // width fills the gap between the icon and the reject button with 8dp on each side.
    Column(
        modifier = Modifier.constrainAs(textRowRef) {
            bottom.linkTo(downtimeBarRef.top, textPadding)
            start.linkTo(taskIconRef.end, 8.dp)
            end.linkTo(rejectBtnRef.start, 8.dp)
            width = Dimension.fillToConstraints
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In monkey mode the job type name is inserted into the job_type_remark_monkey string;
        // otherwise the bare type name is shown.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = if (missionAcceptState.acceptJobState.isMonkeyMode) stringResource(
                R.string.job_type_remark_monkey, stringResource(job.type.nameRes)
            ) else stringResource(job.type.nameRes),
            color = grayBDBDBD,
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Start
        )
        // Uses jobExInfo.jobRequireName when both it and jobExInfo are non-null; otherwise falls
        // back to the require type's own string resource.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = job.jobExInfo?.jobRequireName ?: stringResource(jobState.jobRequireType.nameRes),
            color = white,
            fontSize = 24.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Full-width accept button with a divider along its top edge; it calls acceptMission only after
 * the countdown value reaches zero.
 */
@Composable
fun AcceptButton(
    modifier: Modifier = Modifier,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(gray25292D)
                .align(Alignment.TopCenter)
        )

        // The button stays disabled until the countdown reaches zero
        val buttonEnable by rememberUpdatedState(missionAcceptState.acceptJobState.currentProBrowserTimeSec == 0)

        // Tapping calls missionPageState.acceptMission; while disabled, Compose does not deliver
        // clicks, so no accept can start before the countdown ends.
        Button(
            onClick = {
                missionPageState.acceptMission()
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(57.dp)
                .align(Alignment.Center),
            enabled = buttonEnable,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = blue2369F6,
                disabledBackgroundColor = grayEEEEEE
            )
        ) {
            // Any non-zero count keeps the button disabled, negatives included. With a count of 5
            // the label reads acceptWord followed by " (5)"; at 0 it shows acceptWord alone in
            // white.
            Text(
                text = if (buttonEnable) {
                    missionAcceptState.acceptJobState.acceptWord
                } else {
                    missionAcceptState.acceptJobState.acceptWord + " (${missionAcceptState.acceptJobState.currentProBrowserTimeSec})"
                },
                color = if (buttonEnable) white else gray757575,
                fontSize = 24.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Map half of the landscape row; the weight lets it take whatever width the content side leaves.
 */
@Composable
fun RowScope.MissionAcceptMapSide(
    driverState: DriverState,
    cameraPositionState: CameraPositionState,
    missionPageState: MissionPageState,
    missionAcceptState: MissionAcceptState,
    appState: MainPageState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .weight(1f)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Fills the weighted box and passes the shared camera state, so the camera the landscape
        // screen published into acceptMapDataState is the one this map uses.
        AcceptGoogleMapShow(
            driverState,
            Modifier.fillMaxSize(),
            cameraPositionState,
            missionPageState,
            missionAcceptState,
            appState
        )
    }
}

/**
 * Swipe alternative to AcceptButton with the same countdown gate; the label, the enabled flag and
 * the accept call follow the same rule as the tap button.
 */
@Composable
fun SlideAcceptBar(
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    fraction: Float = 0.5f
) {

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // True only when currentProBrowserTimeSec equals zero exactly; this flag both enables the
        // swipe and drops the count from the label.
        val isWaitTimeZero by rememberUpdatedState(
            newValue = missionAcceptState.acceptJobState.currentProBrowserTimeSec == 0,
        )

        // 滑動接單
        SwipeButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .align(Alignment.Center),
            text = when {
                // With 3 left the label reads acceptWord followed by " (3)"; at 0 it shows
                // acceptWord alone.
                isWaitTimeZero -> missionAcceptState.acceptJobState.acceptWord
                else -> missionAcceptState.acceptJobState.acceptWord + " (" + missionAcceptState.acceptJobState.currentProBrowserTimeSec + ")"
            },
            textColor = blue0A1F4A,
            backgroundColor = blueA7C3FB,
            thumbColor = blue2369F6,
            enabled = isWaitTimeZero,
            coroutineScope = coroutineScope,
            fraction = fraction,
            onSwipe = remember(missionPageState) { { missionPageState.acceptMission() } },

            )
    }

}

/**
 * Emits its title row, address text and divider as separate children of the caller's layout, so
 * they stack only because the caller places them in a Column.
 */
@Composable
fun EndAddressInfo(
    job: Job,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
        Box(modifier = Modifier.size(8.dp).background(color = gray9E9E9E, shape = CircleShape))
        Text(text = stringResource(id = R.string.task_title_end_address), modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp), color = gray9E9E9E, fontSize = fontFormat.otherTitleDp.dpToSp(), fontWeight = fontFormat.otherTitleWeight)
    }
    // A null endAddress renders as an empty line rather than being skipped; the caller only calls
    // this when the address is non-empty.
    Text(text = job.endAddress ?: "", modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp).fillMaxWidth(), fontSize =  fontFormat.placeTextDp.dpToSp(), color = white, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)

    Divider(modifier = Modifier.padding(0.dp, 12.dp, 0.dp, 12.dp).fillMaxWidth().height(1.dp).background(color = white), startIndent = 0.dp)

}

// Remark section of the mission accept screen: title row, remark text,
// special request chips and a divider.
@Composable
fun RemarkInfo(
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
    modifier: Modifier = Modifier
) {
    // The title takes weight(1f), which pushes the non-cash badge, when present, to the row's end.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(id = R.string.task_title_remark),
            modifier = Modifier.weight(1f), color = gray9E9E9E,
            fontSize = dpToSp(dp = fontFormat.otherTitleDp), fontWeight = fontFormat.otherTitleWeight, textAlign = TextAlign.Start)
        // The yellow non-cash badge appears only for AcceptPayMethod.NON_CASH; any other pay mode
        // leaves the title alone on its row.
        if (jobState.payMode == AcceptPayMethod.NON_CASH) {
            Row(modifier = Modifier
                .height(24.dp)
                .background(yellow4C2F04, RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = fontFormat.nonCashPaddingV), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_cardic_yellow_card), contentDescription = "")
                Text(
                    text = stringResource(id = R.string.task_title_non_cash_pay),
                    modifier = Modifier.padding(start = 4.dp), color = yellowFF9E0D,
                    fontSize = dpToSp(dp = fontFormat.nonCashTextDp))
            }
        }
    }
    // Both a null info and an empty string display as "-".
    Text(
        text = job.info?.let { if (TextUtils.isEmpty(it)) "-" else it } ?: "-",
        modifier = Modifier.fillMaxWidth(), color = white, fontSize = dpToSp(dp = fontFormat.commonTextDp),
        fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
    // Chips appear only when there is at least one special request; FlowRow wraps them onto new
    // lines with 8dp between chips and 12dp between lines.
    if (jobState.specialReqList.isNotEmpty()) {
        FlowRow(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(space = 8.dp, alignment = Alignment.Start), verticalArrangement = Arrangement.spacedBy(space = 12.dp, alignment = Alignment.Top)) {
            jobState.specialReqList.forEach { specialReq ->
                Row(modifier = Modifier
                    .background(gray25292D, RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Icon of each special request is served from the resource path of the server
                    val imgUrl = missionAcceptState.jetUrl + "/driver-ive8-resource/" + specialReq + ".png"
                    // The same drawable serves as placeholder, error and fallback, so a slow,
                    // failing or null image request still shows an icon in the 24dp slot.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(data = imgUrl).build(), contentDescription = specialReq,
                        modifier = Modifier.size(24.dp), placeholder = painterResource(id = R.drawable.ic_small_map),
                        error = painterResource(id = R.drawable.ic_small_map), fallback = painterResource(id = R.drawable.ic_small_map))
                    Text(
                        text = specialReq,
                        modifier = Modifier.padding(start = 4.dp), color = white, fontSize = dpToSp(dp = fontFormat.specialTextDp), fontWeight = FontWeight.Medium)
                }
            }
        }
    }
    // Closing divider with 12dp above and below, separating the remark block from the sections
    // that follow it.
    Divider(modifier = Modifier
        .padding(vertical = 12.dp)
        .fillMaxWidth()
        .height(1.dp)
        .background(white))
}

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
    // Properties and UI settings come from acceptMapDataState on every composition, so replacing
    // that object changes the map's configuration.
    val mapProperties = missionPageState.acceptMapDataState.mapProperties
    val mapUiSettings = missionPageState.acceptMapDataState.mapUiSettings
    // The callback is remembered per state-holder trio, but it reads isHandleMap and polyLineList
    // when the map finishes loading, not when the lambda is created. The first matching branch
    // wins: a handled map keeps its camera, an empty route centres on the driver, and a route runs
    // showAcceptBonds.
    val mapLoaded = remember(missionAcceptState,missionPageState,appState) {{
        when{
            // The user already moved the map, so leave the camera alone
            missionAcceptState.isHandleMap -> {

            }
            // With no route points there is nothing to frame, so the camera is moved to the
            // driver's location instead.
            missionPageState.acceptMapDataState.polyLineList.isEmpty() ->  {
                missionPageState.acceptMapDataState.moveMeLoc()
            }
            else -> {
                // Runs in a coroutine on appState.coroutineScope, so it outlives this composable;
                // the list and the value 30 are passed unchanged.
                appState.coroutineScope.launch { missionPageState.acceptMapDataState.run { showAcceptBonds(polyLineList, 30) } }
            }
        }

        // The when's branches yield different types, so this trailing Unit makes the whole lambda
        // return Unit and fit onMapLoaded.
        Unit
    }}


    // The route line is drawn only when it has points, the start marker only when
    // targetMarketStart is non-null, and the driver marker only when currentLoc is non-null.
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
                // Anchored at its centre (0.5, 0.5) rather than the default bottom centre, so the
                // icon sits over the driver's exact position.
                Marker(
                    state = MarkerState(position = it),
                    anchor = Offset(0.5F,0.5F),
                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_test)
                )
            }
        }
    )

}

/** Sheet內文
 * @param coroutineScope SheetState對應coroutineScope
 * @param missionAcceptState MissionAcceptState
 * @param missionPageState MissionPageState
 * @param unPeekRate 收合的peekHeight佔總畫面比例
 * @param bottomSheetState BottomSheetState
 * @param modifier Modifier
 */
@Composable
fun MissionAcceptSheetContent(
    coroutineScope: CoroutineScope,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    unPeekRate: Float,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
) {

    // Job and state are read once here and passed to both the header and the detail list.
    val acceptJob = missionAcceptState.acceptJob
    val acceptJobState = missionAcceptState.acceptJobState

    //避免狀態不連動 使用當前BottomSheetState狀態
    val isExpandedState = rememberUpdatedState(bottomSheetState.isExpanded)

    //保留最新的訂單ID供展開狀態變化時使用
    val currentJobIdState = rememberUpdatedState(acceptJob.id ?: "")
    // Keyed on the sheet state, so the collector restarts only if a different BottomSheetState
    // object is supplied.
    LaunchedEffect(bottomSheetState) {
        // snapshotFlow emits the current value first; drop(1) discards that, so only real expand
        // or collapse changes reach acceptJobExpandState. Example: a sheet starting collapsed
        // emits false (dropped), then true after the driver expands it.
        snapshotFlow {
            bottomSheetState.isExpanded
        }.drop(1).collect { isExpanded ->
            //面板展開狀態變化時同步到主頁狀態
            val currentJobId = currentJobIdState.value
            // A job with a null id maps to "" and never updates acceptJobExpandState.
            if (currentJobId.isNotEmpty()) {
                missionPageState.acceptJobExpandState = isExpanded
            }
        }
    }

    // unPeekRate becomes SheetContent's heightFraction, tying the sheet's content height to the
    // measured scaffold size.
    SheetContent(heightFraction = unPeekRate) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    onClick = {
                        coroutineScope.launch {
                            if (bottomSheetState.isExpanded) {
                                bottomSheetState.collapse()
                            } else {
                                bottomSheetState.expand()
                            }
                        }
                    }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //采用ConstraintLayout扁平式排版
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(95.dp)
            ) {
                // The expanded flag is passed as a State object rather than a value, so only the
                // header reading it recomposes when the sheet moves.
                ConstraintLayoutContent(
                    acceptJob,
                    missionPageState,
                    acceptJobState,
                    missionAcceptState,
                    isExpandedState
                )
            }

            //接單的細節
            AcceptJobDetailArea(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                job = acceptJob,
                jobState = acceptJobState,
                missionAcceptState = missionAcceptState
            )
        }
    }
}

/** 訂單詳細資訊
 * 依訂單狀態顯示小費、車資、航班、酒品及其他資訊
 * @param modifier Modifier
 * @param job Job
 * @param jobState AcceptJobState
 * @param missionAcceptState MissionAcceptState
 */
@Composable
fun AcceptJobDetailArea(
    modifier: Modifier = Modifier,
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState
) {
    // Item order is tips, fare, airplane, wine, the fixed detail block and a 22dp bottom spacer;
    // each optional item shows only when its flag is true or its list is non-empty.
    LazyColumn(modifier = modifier) {
        if (jobState.isShowTipsTitle) {
            item(key = "tipsInfo") {
                AcceptJobTipsItem(jobState, job)
            }
        }
        if (jobState.fareDataTypeList.isNotEmpty()) {
            item(key = "fareDataInfo") {
                AcceptJobFareItem(job, jobState)
            }
        }
        if (jobState.airplaneDateTypeList.isNotEmpty()) {
            item(key = "airplaneDataInfo") {
                AcceptJobAirplaneItem(job, jobState)
            }
        }
        if (jobState.wineDateTypeList.isNotEmpty()) {
            item(key = "wineDataInfo") {
                AcceptJobWineItem(job, jobState)
            }
        }
        item(key = "otherDetail") {
            AcceptJobDetailContent(job, jobState, missionAcceptState)
        }
        item(key = "bottomSpace") {
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}

/**
 * Maps a require type to a tips title resource: Dedicated and EnergySaving have their own strings,
 * and every other type shares other_tips.
 */
@Composable
fun getTipsTitle(type: JobRequireType):Int{
    // getTipsTitle(JobRequireType.EnergySaving) returns R.string.energy_saving_tips; Schedule-type
    // jobs are not special here, since only the require type is checked.
    return when(type){
        JobRequireType.Dedicated -> R.string.dedicated_task_tips
        JobRequireType.EnergySaving -> R.string.energy_saving_tips
        else -> R.string.other_tips
    }
}
@SuppressLint("SimpleDateFormat")
fun LazyListScope.missionAcceptReverseDetailFront(
    job: Job,
    jobState: AcceptJobState,
) {
    // The reserve time item is always added first; the remaining front items follow the order
    // fare, wine, estimated fare, airplane, which differs from the sheet's airplane-before-wine
    // order.
    item(key = "reserveTimerInfo") {
        ReserveTimerInfo(
            reserveTimer = job.reserveTime
        )
    }
    if (jobState.fareDataTypeList.isNotEmpty()) {
        item(key = "fareDataInfo") {
            FareDataInfo(job = job, fareDataTypeList = jobState.fareDataTypeList)
        }
    }
    if (jobState.wineDateTypeList.isNotEmpty()) {
        item(key = "wineDataInfo") {
            WineDataInfo(job = job, wineDataTypeList = jobState.wineDateTypeList)
        }
    }
    // Added only when estimatedFareInfo is non-null; the non-null value is captured and passed
    // into the item.
    jobState.estimatedFareInfo?.let {
        item(key = "estimateFareInfo") {
            EstimatedFareUI(
                esInfo = it,
                job = job
            )
        }
    }
    if (jobState.airplaneDateTypeList.isNotEmpty()) {
        item(key = "airplaneDataInfo") {
            AirplaneDataInfo(
                job = job,
                airplaneDataTypeList = jobState.airplaneDateTypeList
            )
        }
    }

}

fun LazyListScope.missionAcceptReverseDetailBack(
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
) {
    // A single rounded card holding the address, remark, explanation, payment and passenger
    // sections in that order.
    item(key = "otherDetail") {
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(
                    color = gray1C1F22,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //起點
            if (!TextUtils.isEmpty(job.startAddress)) {
                StartAddressInfo(
                    job = job,
                    jobState = jobState
                )
            }
            //終點
            if (!TextUtils.isEmpty(job.endAddress)) {
                EndAddressInfo(
                    job = job
                )
            }
            //備註資訊
            RemarkInfo(
                job = job,
                jobState = jobState,
                missionAcceptState = missionAcceptState
            )
            // The explanation block always appears, getting the require type and delivery messages
            // from acceptJobState.
            SimpleExplainInfo(
                job = job,
                jobRequireType = jobState.jobRequireType,
                deliveryMsgList = jobState.deliveryMsgList
            )
            //付款方式資訊
            PaymentMethodInfo(
                jobState = jobState
            )
            //乘客姓名資訊,使用jobExInfo
            val passengerName = job.jobExInfo?.custInfo?.custName ?: ""
            // Any null along jobExInfo, custInfo or custName yields an empty name, which
            // PassengerNameInfo still receives.
            PassengerNameInfo(
                name = passengerName
            )
        }
    }
}

@Composable
fun CheckServiceResponse(
    missionAcceptState: MissionAcceptState
) {
    //系統單檢查中顯示訊息提示
    if (missionAcceptState.acceptJobState.isShowWaitConfirmAccept) {
        // The string is resolved only while the flag is true, and the dialog leaves composition as
        // soon as it turns false.
        val defaultMessage = stringResource(id = R.string.task_accept_system_job_processing)
        MessageProgressDialog(
            msg = defaultMessage
        )
    }
}

/**
 * The map area of the vertical accept screen: a strip as tall as the status bar in the map's
 * top-area colour, then the accept map filling the rest.
 */
@Composable
private fun MissionAcceptMapContent(
    driverState: DriverState,
    cameraState: CameraPositionState,
    missionPageState: MissionPageState,
    missionAcceptState: MissionAcceptState,
    appState: MainPageState,
    statusBarHeight: Dp,
    mapUpAreaColor: Color,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Matches the status bar height read on the portrait screen, giving the area above the map
        // its day or night colour.
        Spacer(modifier = Modifier.fillMaxWidth().height(statusBarHeight).background(mapUpAreaColor))
        // The map fills the rest of the column, so its top edge sits below the coloured strip.
        AcceptGoogleMapShow(driverState, Modifier.fillMaxSize(), cameraState, missionPageState, missionAcceptState, appState)
    }
}

/**
 * The header of the accept sheet: task icon, reject button, countdown bar and job text, laid out
 * by AcceptBoardNeedArea. The expanded flag is read so the header recomposes when the sheet moves.
 */
@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(
    job: Job,
    missionPageState: MissionPageState,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
    isExpandedState: State<Boolean>,
) {
    // Reading value during composition subscribes this scope to the sheet's expanded flag, which
    // is what triggers the header to recompose.
    @Suppress("UNUSED_VARIABLE") val isExpanded = isExpandedState.value
    // Refs are created inside the header's own ConstraintLayout, so they only constrain against
    // its 95dp height.
    val (taskIconRef, rejectBtnRef, downtimeBarRef, textRowRef) = createRefs()
    // No padding arguments are passed, so the defaults of 24.5dp, 30dp and 16dp apply to the icon,
    // reject button and text column.
    AcceptBoardNeedArea(job, missionPageState, jobState, missionAcceptState, taskIconRef, rejectBtnRef, downtimeBarRef, textRowRef)
}
