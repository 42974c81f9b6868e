/*
 * Builds the Compose UI for the assign-point page. One piece draws a Google map with send-area and
 * join-area polygons and the driver's marker, another overlays a locate-me button and two area
 * labels, a third is the top bar with the station action, and a list section shows the rank detail
 * rows. All of them read AssignPointPageState, while DriverState supplies the driver's position.
 * The showLocMe flag links two of them: AssignPointMapShow sets it when the driver drags the map,
 * and AssignPointMapUiShow reads it to decide whether to compose the locate-me button.
 * AssignPointMapUiShow runs inside a ConstraintLayoutScope, so the caller creates the three
 * references and passes them in.
 */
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
import com.google.maps.android.compose.CameraMoveStartedReason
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

// Map overlay for assign-point: the locate-me button and the send-area / join-area labels.

@Composable
fun ConstraintLayoutScope.AssignPointMapUiShow(
    locMeRef: ConstrainedLayoutReference,
    sendAreaRef: ConstrainedLayoutReference,
    joinAreaRef: ConstrainedLayoutReference,
    coroutineScope: CoroutineScope,
    pageState: AssignPointPageState,
    modifier: Modifier = Modifier
) {
    //地圖上ＵＩ
    if (pageState.mapDataState.showLocMe) {
        // The button is composed only while showLocMe is true. Its empty constrainAs block adds no
        // constraints, so ConstraintLayout puts it at the parent's top-start. On click,
        // AnimateLocMe builds a function from the coroutine scope and map state, and the trailing
        // () calls it at once.
        IconButton(
            modifier = Modifier
                .constrainAs(locMeRef) {}
                .size(48.dp)
                .background(black0A0A0B, RoundedCornerShape(16.dp)),
            onClick = {
                AnimateLocMe(coroutineScope, pageState.mapDataState)()
            }
        ) {
            // Color.Unspecified as tint leaves the vector drawable's own colors as they are
            // instead of recoloring it.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_loc_me),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }

    // Only this label takes the caller's modifier; the join label starts from a fresh Modifier.
    // Its empty constrainAs block adds no constraints of its own, yet the join label is anchored
    // to it, so moving this one moves both.
    Box(
        modifier = modifier
            .constrainAs(sendAreaRef) {}
            .background(blue0A1F4A, RoundedCornerShape(12.dp))
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            text = stringResource(R.string.air_send_area),
            color = blue2369F6,
            fontSize = 16.dp.dpToSp()
        )
    }
    // The join-area label sits right of the send-area label, vertically aligned with it
    Box(
        modifier = Modifier
            .constrainAs(joinAreaRef) {
                start.linkTo(sendAreaRef.end, margin = 8.dp)
                top.linkTo(sendAreaRef.top)
                bottom.linkTo(sendAreaRef.bottom)
            }
            .background(red46120A, RoundedCornerShape(12.dp))
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            text = stringResource(R.string.air_join_area),
            color = redEB3B21,
            fontSize = 16.dp.dpToSp()
        )
    }

}

/**
 * Builds the page's top bar. The title shows rankName, or empty text when it is null, faded by
 * titleAlpha (0 is invisible, 1 is opaque). The close icon pops the back stack through the nav
 * controller. The action slot stays empty unless isCheckDisplayState is true, and then
 * staticDisplay picks between the add-schedule button and the arbitrary-pickup button.
 */
@Composable
fun AssignPointAppBar(
    context: Context,
    driverState: DriverState,
    appState: MainPageState,
    pageState: AssignPointPageState,
    staticDisplay: StationDisplay,
    displayBgColor: Color,
    titleAlpha: Float,
    isCheckDisplayState: Boolean,
    modifier: Modifier = Modifier,
    checkCanAddSchedule: (Context) -> Boolean
) {
    TopAppBarCustomer(
        title = {
            Text(
                text = pageState.rankName.orEmpty(),
                modifier = Modifier.graphicsLayer { alpha = titleAlpha },
                color = white,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = {
                    appState.navController.navigateUp()
                },
                enabled = true
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "close"
                )
            }
        },
        actions = {
            if (isCheckDisplayState) {
                when (staticDisplay) {
                    StationDisplay.Basic,
                    StationDisplay.Reserved -> {
                        // With a null stationState, Basic and Reserved show no action at all.
                        pageState.stationState?.let { stationState ->
                            // The add-schedule button is only offered once the driver is at the station
                            if (pageState.stationDistance <= 0.0) {
                                // The check is inclusive, so a distance of exactly 0.0 shows the
                                // button and 12.5 hides it. Any negative value also passes.
                                Button(
                                    onClick = {
                                        checkCanAddSchedule(context).apply {
                                            // Inside apply, this is the Boolean that
                                            // checkCanAddSchedule returns for the context.
                                            // joinRank runs only when it is true, and false does
                                            // nothing here.
                                            if (this) {
                                                // stationState.apply makes the non-null station
                                                // state the receiver, so joinRank gets the value
                                                // captured by the let above rather than re-reading
                                                // the nullable field.
                                                stationState.apply {
                                                    pageState.joinRank(this)
                                                }
                                            }
                                        }
                                    },
                                    modifier = Modifier.padding(end = 16.dp),
                                    shape = RoundedCornerShape(24.dp),
                                    colors = ButtonDefaults.textButtonColors(
                                        backgroundColor = blue2369F6
                                    )
                                ) {
                                    //自由上車和預約的文字按鈕
                                    Text(
                                        text = stringResource(id = R.string.add_schedule),
                                        maxLines = 1,
                                        color = white,
                                        fontSize = 14.sp,
                                        overflow = TextOverflow.Visible,
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Unlike the add-schedule branch, this button does not depend on
                        // stationState or stationDistance. Once isCheckDisplayState is true it is
                        // always shown for Schedule.
                        Button(
                            onClick = {
                                //開啟任意上車功能，扣款上車
                                pageState.arbitraryPickup()
                            },
                            modifier = Modifier.padding(end = 16.dp),
                            shape = RoundedCornerShape(24.dp),
                            colors = ButtonDefaults.textButtonColors(
                                backgroundColor = redEB3B21
                            )
                        ) {
                            Text(
                                // 按鈕
                                text = stringResource(id = R.string.arbitrary_pickup),
                                maxLines = 1,
                                color = white,
                                fontSize = 14.sp,
                                overflow = TextOverflow.Visible,
                            )
                        }
                    }
                }
            }
        },
        backgroundColor = displayBgColor,
        elevation = 0.dp
    )
}

/**
 * The whole yellow box is the click target, not just the text. The caller's modifier comes first,
 * so any size it sets applies before the background and the click area. The label is centered and
 * padded 16 by 8 dp.
 */
@Composable
fun YellowBackgroundButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(yellowFF9E0D)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = text,
            color = black,
            fontSize = 14.dp.dpToSp()
        )
    }
}

/**
 * A bare clickable text with no background. With isEnable false, clickable ignores taps, but the
 * text looks the same, so the caller has to change textColor to show the disabled state. With
 * font14Sp false the size is Unspecified, and Text then takes its size from the current text
 * style.
 */
@Composable
fun TouchButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = Color.Unspecified,
    font14Sp: Boolean = false,
    isEnable: Boolean = true,
    onClick: () -> Unit,
) {
    Text(
        modifier = modifier.clickable(isEnable, onClick = onClick),
        text = text,
        color = textColor,
        fontSize = if (font14Sp) 14.dp.dpToSp() else Unspecified,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Adds items to a lazy list in a fixed order: the header row, then either the rank rows or an
 * optional empty message, then a bottom spacer. Each item has a string or getKey key, which lets
 * the list track rows across updates.
 */
fun LazyListScope.assignPointDetailDownArea(pageState: AssignPointPageState, staticDisplay: StationDisplay) {
    item(key = "recordTitle") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 12.dp).width(26.dp),
                text = stringResource(R.string.driver_info_order_title),
                color = white,
                fontSize = 20.dp.dpToSp()
            )
            Text(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp).weight(1f),
                text = stringResource(R.string.driver_info_order_title),
                color = white,
                fontSize = 20.dp.dpToSp()
            )
            Text(
                modifier = Modifier.padding(start =2.dp, end = 10.dp),
                text = stringResource(R.string.reserve_State),
                color = white,
                fontSize = 18.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }
    }

    // An empty rankDetail with isNoRankDetail false renders only the header and the bottom spacer,
    // with no message in between.
    if (pageState.rankDetail.isEmpty()) {
        if (pageState.isNoRankDetail) {
            item(key = "noRankDetail") {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(top = 80.dp),
                    text = stringResource(R.string.assign_no_rank_detail),
                    color = white,
                    fontSize = 16.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    } else {
        // Lazy lists require every key to be unique, so a getKey value repeated within rankDetail,
        // or equal to recordTitle, noRankDetail or endSpace, makes the list throw.
        items(
            count = pageState.rankDetail.size,
            key = { pageState.rankDetail[it].getKey() }
        ) {
            // The row reads the list by index each time it composes, so it shows whatever
            // rankDetail holds then.
            val orderState = pageState.rankDetail[it]

            // For Basic every row is gray. For Schedule and Reserved, rows whose teamNumber equals
            // the current driver's teamId are shaded green or yellow. With no driver the right
            // side is null, so a row matches only if its teamNumber is also null.
            val backgroundColor = when (staticDisplay) {
                StationDisplay.Basic -> gray1C1F22
                StationDisplay.Schedule -> {
                    if (orderState.teamNumber == ApplicationStateManager.driver?.teamId) green04311E else gray1C1F22
                }
                StationDisplay.Reserved -> {
                    if (orderState.teamNumber == ApplicationStateManager.driver?.teamId) yellow4C2F04 else gray1C1F22
                }
            }
            // isSend beats the display mode for the text color only. A sent row from the driver's
            // own team keeps its green or yellow background but gets gray 757575 text.
            val textColor = if (orderState.isSend) {
                gray757575
            } else {
                when (staticDisplay) {
                    StationDisplay.Basic -> white
                    StationDisplay.Schedule -> {
                        if (orderState.teamNumber == ApplicationStateManager.driver?.teamId) green0EA465 else white
                    }
                    StationDisplay.Reserved -> {
                        if (orderState.teamNumber == ApplicationStateManager.driver?.teamId) yellowFF9E0D else white
                    }
                }
            }

            // The background comes before the padding in the chain, so it fills the full 47 dp
            // row, edge to edge, while the 16 dp padding only moves the content inward.
            Row(
                modifier = Modifier
                    .background(backgroundColor)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(47.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Sort, team number and time get fixed widths of 26, 49 and 84 dp. That keeps
                // those columns lined up from row to row, whatever the text length.
                Text(
                    modifier = Modifier.padding(start = 12.dp, end = 16.dp).width(26.dp),
                    text = orderState.sort,
                    color = textColor,
                    fontSize = 18.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier.padding(end = 16.dp).width(49.dp),
                    text = orderState.teamNumberReplace(),
                    color = textColor,
                    fontSize = 18.dp.dpToSp(),
                    textAlign = TextAlign.Start,
                )
                Text(
                    modifier = Modifier.padding(end = 16.dp).width(84.dp),
                    text = orderState.time,
                    color = textColor,
                    fontSize = 16.dp.dpToSp(),
                    textAlign = TextAlign.Start,
                )

                // weight(1f) gives the state text all the width left after the fixed columns, and
                // TextAlign.End pushes it against the row's right padding.
                Text(
                    modifier = Modifier.padding(end = 12.dp).weight(1f),
                    text = orderState.stateDes,
                    color = textColor,
                    fontSize = 18.dp.dpToSp(),
                    textAlign = TextAlign.End,
                )
            }
        }
    }

    // Leaves 60 dp of blank space after the last row or after the empty message.
    item(key = "endSpace") {
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Shows the Google map driven by the given camera state, with properties and UI settings from
 * mapDataState. It draws one fill-only polygon per send area and per join area, plus a centered
 * marker at the driver's current location when one is known. It never clears showLocMe; it only
 * sets it to true.
 */
@Composable
fun AssignPointMapShow(
    driverState: DriverState,
    cameraPositionState: CameraPositionState,
    pageState: AssignPointPageState,
    modifier: Modifier = Modifier,
) {
    // A move the driver starts by hand offers the locate-me button again.
    LaunchedEffect(cameraPositionState.isMoving) {
        // The effect restarts whenever isMoving changes, and it acts only when a move starts with
        // reason GESTURE. Camera moves made from code leave showLocMe unchanged.
        if (cameraPositionState.isMoving && cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            pageState.mapDataState.showLocMe = true
        }
    }
    // onMapLoaded is given an empty lambda, so nothing here waits for the map to finish loading.
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = pageState.mapDataState.mapProperties,
        uiSettings = pageState.mapDataState.mapUiSettings,
        onMapLoaded = {},
    ) {
        // A transparent stroke leaves only the fill color showing for each area. Every entry's
        // area point list becomes its own polygon, and an empty list draws nothing.
        pageState.mapDataState.airSendAreaList.forEach { shape ->
            Polygon(
                points = shape.area,
                fillColor = colorAirSendArea,
                strokeColor = Color.Transparent
            )
        }

        pageState.mapDataState.airJoinAreaList.forEach { shape ->
            Polygon(
                points = shape.area,
                fillColor = colorAirJoinArea,
                strokeColor = Color.Transparent
            )
        }

        // The marker is left out while currentLoc is null. Anchor (0.5, 0.5) puts the icon's
        // center on the position, and a new MarkerState is built from the current location on each
        // recomposition.
        driverState.currentLoc?.let {
            Marker(
                icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_test),
                state = MarkerState(position = it),
                anchor = Offset(0.5f, 0.5f),
            )
        }
    }
}
