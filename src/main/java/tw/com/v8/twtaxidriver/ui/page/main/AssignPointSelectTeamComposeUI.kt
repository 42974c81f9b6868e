package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.MapDisplayEventData
import tw.com.v8.twtaxidriver.ui.state.ZoomDisplayState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import android.content.Context
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.white
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit.Companion.Unspecified
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import kotlinx.coroutines.delay
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blacka3
import tw.com.v8.twtaxidriver.ui.theme.colorAirJoinArea
import tw.com.v8.twtaxidriver.ui.theme.colorAirSendArea
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.green04311E
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

// The team picker of another version of the assign-point page: nothing shows it, and the team
// list (ApplicationStateManager.listMTeam), the error handling state and the list-load constants
// it reads belong to that version. It stays out of the build.
@Composable
fun SelectTeamPage(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // In landscape the list is a 500 dp wide column on the left, and the tap-absorbing box
        // covers the rest to its right. In portrait the list is 600 dp tall at the top, and the
        // box covers the space below it.
        val (modifier1, modifier2) = if (viewModel.isLandscape) Pair(
            Modifier.fillMaxHeight().width(500.dp),
            Modifier.fillMaxHeight().padding(start = 500.dp)
        ) else Pair(
            Modifier.fillMaxWidth().height(600.dp),
            Modifier.fillMaxWidth().padding(top = 600.dp)
        )

        SelectTeamView(
            viewModel = viewModel,
            modifier = modifier1,
        )
        // This clickable has no indication and an empty handler. It takes taps on the area beside
        // or below the team list, so they do nothing and show no ripple.
        Box(
            modifier = modifier2.clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {}
        )
    }
}

@Composable
fun SelectTeamView(
    viewModel: MainViewModel,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(gray1C1F22)
    ) {
        val pageState = viewModel.assignPointState

        val errorHandleState = viewModel.errorHandleState
        val errorHandleViewModel = viewModel.errorHandleViewModel
        // The alert is drawn first inside the Box, so the grid composed after it is placed above
        // it.
        if (errorHandleState.isShowErrorAlertAlertType()) {
            CommonTaxiErrorAlert(
                alertTitle = errorHandleState.errorHandleShowTitle,
                errorType = errorHandleState.errorHandleMsgType,
                errorLocalMsg = errorHandleState.errorHandleShowLocE,
                errorServerMsg = errorHandleState.errorHandleShowServE,
                alertType = errorHandleState.alertType,
                onDismissRequest = { errorHandleViewModel.resetAlert() },
                onOkClick = {
                    pageState.selectTeam = it
                    pageState.waitSendToUI()
                    errorHandleViewModel.onCommonAlertAlertTypeOkClick()
                }
            )
        }

        val scrollState = rememberLazyGridState()
        LaunchedEffect(Unit) {
            // The scroll waits for this brief delay and reads CHOOSE_LIST_LOAD_OFFSET only once,
            // when it runs. A value that onGloballyPositioned writes later does not affect this
            // scroll.
            delay(1)
            // The effect is keyed on Unit, so this scroll runs once per entry into the
            // composition. Later data changes do not repeat it.
            scrollState.animateScrollToItem(CHOOSE_LIST_LOAD_INDEX, CHOOSE_LIST_LOAD_OFFSET)
        }

        val localDensity = LocalDensity.current
        LazyVerticalGrid(
            modifier = Modifier.align(Alignment.TopCenter),
            state = scrollState,
            columns = GridCells.Fixed(4),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            contentPadding = PaddingValues(16.dp),
        ) {
            items(
                count = ApplicationStateManager.listMTeam.size,
                key = { ApplicationStateManager.listMTeam[it].k },
                span = { GridItemSpan(when (it) {
                    // The item at CHOOSE_LIST_LOAD_INDEX spans all 4 columns of
                    // GridCells.Fixed(4), so it fills a row by itself.
                    CHOOSE_LIST_LOAD_INDEX -> 4
                    else -> 1
                }) }
            ) {
                var modifier2: Modifier = Modifier
                if (it == CHOOSE_LIST_LOAD_INDEX) {
                    // Only the full-width item is height-limited and measured, and its size feeds
                    // the scroll offset above.
                    modifier2 = modifier2.heightIn(100.dp, 200.dp).onGloballyPositioned {
                        with(localDensity) {
                            // The selected row's measured height, h, is clamped to 100–200 dp, and
                            // this offset is −(200 dp − h) in pixels. For h = 150 dp at density 2
                            // it is −(50 dp) = −100 px. A 200 dp row gives 0.
                            CHOOSE_LIST_LOAD_OFFSET = -(200.dp - it.size.height.toDp()).roundToPx()
                        }
                    }
                }
                Button(
                    modifier = modifier2,
                    onClick = {
                        pageState.selectTeam = ApplicationStateManager.listMTeam[it]
                        pageState.waitSendToUI()
                    },
                    shape = RoundedCornerShape(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = white,
                        contentColor = blacka3,
                    ),
                    contentPadding = PaddingValues(vertical = 25.dp),
                ) {
                    Text(
                        text = ApplicationStateManager.listMTeam[it].zoneTeamId,
                        fontSize = 16.dp.dpToSp(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

