/*
 * Renders an area picker for the reservation pool as a column of title, tip, a selected/total
 * counter with a select-all toggle, a grid of district chips and a confirm button. All selection
 * data lives in ReservationPoolState: the composable reads currentSelectUnit and selectArea and
 * calls that object's mutators when a chip, the toggle or the button is tapped. The grid's height
 * comes from the district count and the screen height, so a short list shrinks the sheet and a
 * long one scrolls inside a capped height. Confirming saves the current unit, calls the dismiss
 * callback, then resets the unit info, in that order.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlin.math.ceil
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.navigationPadding
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun ReservationAreaSelectContent(
    isHorizontal: Boolean,
    modifier: Modifier = Modifier,
    bottomSheetDialogDismiss: () -> Unit
) {

    // currentSelectUnit may be null; then allNum and districtsCount fall back to 0, the counter
    // reads "n/0" and the grid gets no items.
    val currentSelectUnit = ReservationPoolState.currentSelectUnit
    val selectNum = ReservationPoolState.selectArea.size
    // allNum and districtsCount are computed the same way; allNum feeds the counter text and
    // districtsCount keys the height calculation.
    val allNum = currentSelectUnit?.districts?.size ?: 0

    // Taken from the current configuration, so a rotation or resize yields a new value and
    // triggers a new height calculation.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    val districtsCount = currentSelectUnit?.districts?.size ?: 0


    // Recomputed only when orientation, screen height or district count changes. Portrait with 10
    // districts on an 800dp screen gives ceil(10/3)=4 rows, 4*57+16=244dp against a cap of
    // 800-22-202=576dp, so 244dp is used. Landscape with 30 districts on a 400dp screen gives 8
    // rows and 472dp against a cap of 176dp, so the list is held at 176dp and scrolls.
    val maxDisplayHeight: Dp by remember(isHorizontal, screenHeight, districtsCount) {
        derivedStateOf {
            // Columns per row: 4 in landscape, 3 in portrait. This must match the spanCount given
            // to RowInFlowSelectArea below, or the row count and the real layout disagree.
            val num = if (isHorizontal) 4.0 else 3.0
            // Dividing as Double lets ceil count a partial last row as a full row. Zero districts
            // give 0 rows and a height of just 16dp.
            val rowCount = ceil(districtsCount / num).toInt() // 行數
            //最大換算的的展示高度
            var maximumDisplayHeigh = screenHeight - 22.dp - 202.dp
            // 57dp is the 41dp chip height plus 16dp. Keep it in step with the chip height and the
            // paddings passed to RowInFlowSelectArea below, or rows get clipped or blank space
            // appears.
            val item = 57.dp  // 格子的高度加上間距
            // 加上Lazy內的padding間距
            var itemHeight = item * rowCount + 16.dp
            // Yields the smaller of the cap and the content height as the lambda's result.
            if(maximumDisplayHeigh < itemHeight){
               maximumDisplayHeigh
            }else{
                itemHeight
            }
        }
    }



    // Children are placed by constraints; the bottom padding keeps the confirm button clear of the
    // navigation area.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = navigationPadding)
    ) {
        // The grid is linked between selectDisplay and bottomArea, so those two refs bound its
        // position.
        val (title, tip, selectDisplay, lazy, bottomArea) = createRefs()

        Text(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, 24.dp)
                start.linkTo(parent.start, margin = 16.dp)
            },
            text = stringResource(id = R.string.select_pool_area_title),
            fontSize = dpToSp(dp = 22.dp),
            fontWeight = FontWeight.Bold,
            color = black,
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier.constrainAs(tip) {
                top.linkTo(title.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(id = R.string.select_pool_area_tips),
            fontSize = dpToSp(dp = 22.dp),
            fontWeight = FontWeight.Normal,
            color = gray616161,
            textAlign = TextAlign.Start
        )

        // Counter row: the label, then selected/total, then the toggle.
        Row(
            modifier = Modifier.constrainAs(selectDisplay) {
                top.linkTo(tip.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.select_pool_chosen),
                fontSize = dpToSp(dp = 22.dp),
                fontWeight = FontWeight.Normal,
                color = gray616161,
            )
            // Shows for example "3/12", with the selected count in bold blue and "/total" in gray.
            // weight(1f) takes the free width and pushes the toggle to the row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = blue2369F6,
                            fontSize = dpToSp(dp = 22.dp),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(selectNum.toString())
                    }
                    withStyle(
                        style = SpanStyle(
                            color = gray616161,
                            fontSize = dpToSp(dp = 22.dp),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("/$allNum")
                    }
                },
                textAlign = TextAlign.Start
                )
            // The label and the action both follow isAllSelect, so successive taps alternate
            // between clearing and selecting every district of the current unit.
            Text(
                modifier = Modifier.clickable {
                    if (ReservationPoolState.isAllSelect) {
                        ReservationPoolState.setCurrentUnitClearSelect()
                    } else {
                        ReservationPoolState.setCurrentUnitAllSelect()
                    }
                },
                text = stringResource(id = if (ReservationPoolState.isAllSelect) R.string.cancel_select_all else R.string.select_all),
                fontSize = dpToSp(dp = 16.dp),
                fontWeight = FontWeight.Medium,
                color = blue2369F6,
                textDecoration = TextDecoration.Underline
            )
        }


        // A single item holds the whole flow grid, so scrolling happens only when the fixed height
        // below is smaller than the grid.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(lazy) {
                    top.linkTo(selectDisplay.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomArea.top)
                    // The height is fixed to the computed value rather than wrapped, so the sheet
                    // size follows maxDisplayHeight.
                    height = Dimension.value(dp = maxDisplayHeight)
                }
        ) {
            // With no current unit the list stays empty, but it keeps its 16dp height.
            currentSelectUnit?.districts?.let { districtsData ->
                item("cityName") {
                    // Must agree with num in the height calculation above.
                    val spanCount = if (isHorizontal) 4 else 3
                    // The content lambda is called once per district with a modifier for its cell.
                    // Selection is checked by distId membership in selectArea.
                    RowInFlowSelectArea(
                        rowNum = spanCount,
                        itemList = districtsData,
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        bottomPadding = 16.dp,
                        horizontalPadding = 16.dp,
                        itemPadding = 8.dp,
                        emptyItemHeight = 41.dp
                    ) { district, modifier ->

                        val isSelected = ReservationPoolState.selectArea.contains(district.distId)
                        // A selected chip is blue with white text; an unselected one is light gray
                        // with black text. A tap hands the distId to checkSelect, and the chip's
                        // colours follow whatever selectArea holds afterwards.
                        Box(
                            modifier = modifier
                                .height(41.dp)
                                .background(
                                    if (isSelected) blue2369F6 else grayEEEEEE,
                                    RoundedCornerShape(24.dp)
                                )
                                .clickable { ReservationPoolState.checkSelect(district.distId) }
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = district.distName,
                                color = if (isSelected) white else black,
                                fontSize = dpToSp(dp = 18.dp),
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

        }

        // Pinned to the parent's bottom edge, so the button stays in place while the grid above it
        // scrolls.
        Column(
            modifier = Modifier.constrainAs(bottomArea) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                modifier = Modifier, color = grayE0E0E0, thickness = 1.dp, startIndent = 0.dp
            )

            // The 89dp box gives the 49dp button 20dp of space above and below it when centred.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The saved data comes from the selection made in this sheet. currentUnitInfoInit
                // runs only after saving and dismissing, so it cannot wipe the selection before it
                // is stored.
                Button(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    onClick = {
                        ReservationPoolState.saveCurrentUnitInfo()
                        bottomSheetDialogDismiss.invoke()
                        ReservationPoolState.currentUnitInfoInit()
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(
                        blue2369F6
                    ),
                    content = reservationAreaSelectDialogLambda1
                )
            }
        }
    }
}
