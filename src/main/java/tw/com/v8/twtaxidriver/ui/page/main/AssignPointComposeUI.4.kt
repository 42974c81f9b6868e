package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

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
    LaunchedEffect(driverState) {
        // Keyed on driverState, this runs once when the screen enters composition and again only
        // if a different driverState instance is passed, not on every recomposition.
        driverState.setSimpleAssignPointPageDisplay(true)
    }

    // ğŸ”¥ é›¢é–‹é é¢æ™‚åŸ·è¡Œæ¸…ç†å‹•ä½œ
    DisposableEffect(driverState) {
        // Runs when the screen leaves composition or when the driverState key changes, pairing
        // with the flag set on entry.
        onDispose {
            // Every reject, accept, confirm, pickup and cancel callback below raises this change
            // flag, and it is lowered only here, so it reflects actions taken during the current
            // visit.
            driverState.setSimpleAssignPointPageChange(false)
            // The display flag is cleared after the change flag and always on leaving, so no false
            // "page shown" state outlives the screen.
            driverState.setSimpleAssignPointPageDisplay(false)
        }
    }

    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B) // æ·±è‰²èƒŒæ™¯
            .fillMaxSize()
    ) {
        val (topBar, listScreen) = createRefs()

        // ğŸ“± é ‚éƒ¨æ¨™é¡Œæ¬„ - ç¾ä»£åŒ– TopAppBar
        TopAppBarCustomer(
            topBarTitle = {
                Text(
                    text = stringResource(R.string.title_assign_point_page),
                    color = Color.White, // ç™½è‰²æ¨™é¡Œ
                    fontSize = 18.sp
                )
            },
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(62.dp)
                .constrainAs(topBar) {
                    // Only the top is linked; the bar's height is its fixed 62 dp plus the status
                    // bar inset.
                    top.linkTo(parent.top)
                },
            navigationIcon = {
                IconButton(onClick = { appState.mainNavController.popBackStack() }) {
                    // With a null contentDescription, accessibility services announce no label for
                    // this back button.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp
        )

        // ğŸ“‹ æŒ‡æ´¾æ¸…å–®åˆ—è¡¨ - ä½¿ç”¨æ–°çš„çµ„ä»¶
        LazyColumn(
            modifier = Modifier
                .constrainAs(listScreen) {
                    // The list spans from the bar's bottom edge to the parent's bottom, so it
                    // scrolls inside that space instead of sliding under the bar.
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints makes width and height follow the links above rather than
                    // the content size.
                    width = fillToConstraints
                    height = fillToConstraints
                }
                .fillMaxWidth()
                .background(black0A0A0B) // èƒŒæ™¯è‰²
        ) {
            // åˆ—è¡¨é …ç›®éƒ¨åˆ†
            items(assignPointPageState.displayList) { assignPoint ->
                OderPointInfoList(
                    assignPoint = assignPoint,
                    chatCallBack = {
                        appState.mainNavController.navigate(
                            MainPageEnum.CHATROOM_PAGE.name + "/${assignPoint.id}"
                        )
                    },
                    sharePositionCallBack = {
                        val isSharing = assignPoint.isSharePos
                        if (isSharing) {
                            // The local share value is chosen from the flag as it was before this
                            // tap (the point while sharing, null otherwise), while the request
                            // below asks the server for the opposite flag.
                            driverState.setPosShareValue(assignPoint) // å…±äº«ä¸­ï¼Œç¹¼çºŒåˆ†äº«ä½ç½®
                        } else {
                            driverState.setPosShareValue(
                                null
                            ) // æ²’æœ‰å…±äº«ä½ç½®ï¼Œåœæ­¢åˆ†äº«
                        }
                        val request =
                            SharePosDtoIn(
                                driverId = assignPoint.driverId,
                                isSharePos = !isSharing,
                                recordId = assignPoint.id
                            )
                        driverState.sharePosition(request)
                    },
                    goOrderDetail = {
                        driverState.pointInfo = assignPoint
                        mainSheetState.onAssignPointClick()
                    },
                    rejectAssignPointDtoIn = { aid ->
                        driverState.rejectAssignPoint(aid)
                        driverState.setSimpleAssignPointPageChange(true)
                    },
                    acceptAssignPointDtoIn = { aid ->
                        driverState.acceptAssignPoint(aid)
                        driverState.setSimpleAssignPointPageChange(true)
                    },
                    confirmAssignPointDtoIn = { aid ->
                        driverState.confirmAssignPoint(aid)
                        driverState.setSimpleAssignPointPageChange(true)
                    },
                    pickupAssignPointDtoIn = { aid ->
                        driverState.pickupAssignPoint(aid)
                        driverState.setSimpleAssignPointPageChange(true)
                    },
                    cancelAssignPointDtoIn = { aid ->
                        driverState.cancelAssignPoint(aid)
                        driverState.setSimpleAssignPointPageChange(true)
                    }
                )
            }
        }
    }
}
