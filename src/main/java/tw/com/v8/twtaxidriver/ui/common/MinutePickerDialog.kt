package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.grayF5F5F5

/**
 * Bottom-sheet content for choosing the estimated arrival minutes (1 to 60), starting at
 * state.selectMinute. Confirm reports the settled minute through state.setEstimatedTimeCallback
 * and dismisses; the close icon dismisses and drops the callback without calling it.
 */
@Composable
fun MinutePickerDialog(
    state: DrivingEstimatedTimeState,
    bottomSheetDialogDismiss: () -> Unit = MinutePickerDialogNoOp
) {
    val context = LocalContext.current
    val minuteOptions = remember { (1..60).map { PickData.MinutePicker(it) } }
    // Option index of the given minute; the list starts at 1 minute.
    val startIndex = (state.selectMinute - 1).coerceIn(0, minuteOptions.size - 1)
    // Keyed on the given minute, so each showing with a new value starts from it.
    val listState = remember(state, startIndex) { LazyListState(firstVisibleItemIndex = startIndex) }
    val flingBehavior = rememberSnapFlingBehavior(listState)
    val pickerDataState = remember(listState, flingBehavior) {
        PickerDataState(
            type = PickerDateType.Minute,
            visibleItemsCount = 5,
            visibleItemsMiddle = 2,
            startIndex = startIndex,
            listState = listState,
            flingBehavior = flingBehavior,
            optionListList = minuteOptions
        )
    }
    // The minute under the grey band once the list has settled; confirm reports this value.
    val selectItemValue = remember(pickerDataState) {
        mutableIntStateOf(pickerDataState.selectedItem).also { selected ->
            pickerDataState.selectAction = { _, minute -> selected.intValue = minute }
        }
    }

    LaunchedEffect(pickerDataState) {
        PickerMinuteStartIndexFlow(
            snapshotFlow(PickerListScrollPosition(pickerDataState)),
            pickerDataState
        ).collect(PickerSelectionCollector(pickerDataState))
    }

    // The 89 dp button area holds the 20 dp gap at the bottom, so only the navigation bar is
    // padded here.
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = navigationPadding)
    ) {
        val (titleBarRef, pickerAreaRef, buttonRef) = createRefs()

        // 標題
        Row(
            modifier = Modifier
                .constrainAs(titleBarRef, MinutePickerDialogParentConstraints)
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.estimated_arrival_time),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                color = black,
                fontSize = 22.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // 關閉
            IconButton(
                onClick = MinutePickerDialogSetEstimatedTime(bottomSheetDialogDismiss, state),
                modifier = Modifier.padding(end = 4.dp)
            ) {
                CloseIcon()
            }
        }

        // 選單: five rows, the middle one (under the grey band) is the selection.
        Box(
            modifier = Modifier.constrainAs(
                pickerAreaRef,
                MinutePickerDialogTitleConstraints(titleBarRef)
            )
        ) {
            // 選取列底色
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = pickerMinuteHeightDp * 2)
                    .background(grayF5F5F5)
                    .height(pickerMinuteHeightDp)
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pickerMinuteHeightDp * pickerDataState.visibleItemsCount),
                state = pickerDataState.listState,
                flingBehavior = pickerDataState.flingBehavior,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items(
                    count = pickerDataState.listScrollCount,
                    itemContent = PickerMinuteItemContent(pickerDataState, context)
                )
            }

            // The rows keep an invisible unit label; the visible one is drawn once, on the band.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = pickerMinuteHeightDp * 2)
                    .height(pickerMinuteHeightDp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.only_int_format, selectItemValue.intValue),
                    modifier = Modifier.alpha(0f),
                    fontSize = dpToSp(24.dp),
                    lineHeight = dpToSp(33.dp),
                    maxLines = 1
                )
                Text(
                    text = stringResource(R.string.minute),
                    modifier = Modifier.padding(5.dp),
                    color = black,
                    fontSize = dpToSp(14.dp),
                    fontWeight = FontWeight.Normal,
                    lineHeight = dpToSp(16.dp)
                )
            }

            // 上下陰影
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pickerMinuteHeightDp * pickerDataState.visibleItemsCount)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.White, Color.Transparent, Color.White)
                        )
                    )
            )
        }

        Column(
            modifier = Modifier.constrainAs(
                buttonRef,
                MinutePickerDialogPickerAreaConstraints(pickerAreaRef)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val confirmAction = MinutePickerConfirmAction(state, bottomSheetDialogDismiss, selectItemValue)
            BelowButton(
                onClickConfirm = { confirmAction() },
                confirmString = stringResource(id = R.string.confirm)
            )
        }
    }
}
