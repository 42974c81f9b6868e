package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.Black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.Gray25292D
import tw.com.v8.twtaxidriver.ui.theme.GrayBDBDBD

// Select screen of the reservation pool page: top bar, title, pool list and confirm button.
@Composable
fun ReservationPoolAreaSelectScreen(
    appState: MainPageState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    reservationPoolState: ReservationPoolState,
    reservationPoolHandle: ReservationPoolHandle,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    // Read once per composition and shared by the navigation icon and the confirm handler.
    val context = LocalContext.current
    // Pools per row: wider layout in landscape
    val rowCount = if (isHorizontal) 4 else 3
    ConstraintLayout(
        modifier = modifier
            .background(Black0A0A0B)
            .fillMaxSize()
    ) {
        // Each of these four references is bound once by a constrainAs below, and the other
        // constraints refer to them.
        val (topBarRow, bottomSendItem, title, poolContentList) = createRefs()
        val navController = appState.navController

        /**
         * Status States updates
         */
        SystemBarUpdate(
            status = appState.statusBarInfo,
            uiController = appState.systemUiController,
            false
        )
        SecureStateUpdate(appState, false)

        // statusBarsPadding comes before height(62.dp), so the inset is added outside the 62dp and
        // the bar grows by the status bar height.
        TopAppBarCustomer(
            title = {
                topBar()
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBarRow) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                topBarNavigationIcon(context, navController)
            },
            backgroundColor = Black0A0A0B,
            elevation = 0.dp,
        )

        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .constrainAs(title) {
                    // Only the vertical edge is linked; the width comes from fillMaxWidth, and the
                    // 16dp side padding is applied on top of that.
                    top.linkTo(topBarRow.bottom)
                }
                .fillMaxWidth(),
            text = stringResource(id = R.string.select_pool_task_area),
            color = GrayBDBDBD,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(poolContentList) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(bottomSendItem.top)
                    // fillToConstraints sizes the list to the gap between the title's bottom and
                    // the bottom box's top, so long lists scroll inside that gap instead of
                    // pushing the confirm button off screen.
                    height = Dimension.fillToConstraints
                },
            content = {
                reservationPoolListItems(
                    reservationPoolState,
                    rowCount,
                    isHorizontal,
                    mainBottomSheetDialogState
                )
            }
        )

        Box(
            modifier = Modifier
                .constrainAs(bottomSendItem) {
                    // Pinned to the bottom at a fixed 89dp: a 1dp divider along the top edge and a
                    // 49dp button centred in the remaining space.
                    bottom.linkTo(parent.bottom)
                }
                .height(89.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.TopCenter)
                    .background(Gray25292D)
            )
            val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
            val colors = ButtonDefaults.textButtonColors(backgroundColor = Blue2369F6)
            // The click handler gets the state, the handle, the context and the nav controller;
            // the save itself is not done here.
            Button(
                onClick = {
                    onConfirmClick(appState, reservationPoolHandle, context, navController)
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(49.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                elevation = elevation,
                shape = RoundedCornerShape(12.dp),
                colors = colors,
                content = {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // A single line keeps the label from wrapping inside the fixed
                                // 49dp button height.
                                Text(
                                    stringResource(R.string.confirm),
                                    maxLines = 1,
                                    fontSize = 16.dp.dpToSp(),
                                )
                            }
                        }
                    }
                })
        }
    }
    // Drawn after the ConstraintLayout, so the progress dialog appears over the whole screen for
    // as long as the handle reports the select screen as loading.
    if (reservationPoolHandle.isSelectScreenLoading) {
        MessageProgressDialog(stringResource(R.string.pool_area_setting_saving))
    }
}
