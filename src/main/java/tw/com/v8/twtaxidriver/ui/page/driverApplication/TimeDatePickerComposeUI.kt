package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun PickerTime(
    pickerDataState: PickerDataState,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    dividerColor: Color = LocalContentColor.current,
) {

    // Hold ItemHeight in dp and pixels (as both may come in handy)
    val itemHeightPixels = remember { mutableIntStateOf(0) }
    // Both values stay 0 until some row reports its size. Until then, the column height and both
    // divider offsets are 0.
    var itemHeightDp by remember { mutableStateOf(0.dp) }

    // When LazyColumn stops scrolling we check current scroll index and
    // notify the user about current selection
    LaunchedEffect(pickerDataState.listState) {
        // The flow emits only when a row lines up exactly with the top edge or stops doing so.
        // With snap flinging, that happens when scrolling settles. distinctUntilChanged then drops
        // repeat reports of the same first visible index.
        snapshotFlow {
            pickerDataState.listState.firstVisibleItemScrollOffset == 0
        }
            .map { pickerDataState.listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .collect {
                val itemIndex = it

                val selectedIndex = itemIndex
                // With 3 visible items and a middle of 1, this is listScrollCount - 3, the first
                // visible index when the list is scrolled fully to the bottom. Resting there does
                // not report a selection.
                if (selectedIndex == pickerDataState.listScrollCount - 1 - (pickerDataState.visibleItemsMiddle * 2)) {
                    return@collect
                }

                // Selected
                pickerDataState.selectAction(
                    pickerDataState.type,
                    itemIndex % pickerDataState.items.size
                )
            }
    }

    val context = LocalContext.current
    val density = LocalDensity.current
    // The gradient is created once. It is opaque only at its centre and transparent at the top and
    // bottom.
    val fadingEdgeGradient = remember {
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.5f to Color.Black,
            1f to Color.Transparent
        )
    }
    val listState = pickerDataState.listState
    // The snap fling ends each fling with a row aligned to an item boundary. The zero-offset check
    // above relies on that alignment.
    val flingBehavior = pickerDataState.flingBehavior
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            state = listState,
            flingBehavior = flingBehavior,
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeightDp * pickerDataState.visibleItemsCount)
                .fadingEdge(fadingEdgeGradient), // Nice to have - fade out at the edges
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Row indexes wrap around the items with %, so listScrollCount can exceed items.size.
            // An empty items list makes % divide by zero.
            items(pickerDataState.listScrollCount) { index ->
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .clickable {
                            pickerDataState.selectAction(
                                pickerDataState.type,
                                index % pickerDataState.items.size
                            )
                        }
                        .onSizeChanged {
                            // Every row writes the same two states, so all rows are assumed to
                            // share one height, and the last measured row wins.
                            itemHeightPixels.intValue = it.height
                            itemHeightDp = with(density) { it.height.toDp() }
                        }
                        .then(textModifier) // 使用自定義的 modifier
                ) {
                    Text(
                        text = with(pickerDataState.items[index % pickerDataState.items.size]) {
                            when (this) {
                                is PickData.DatePicker -> date.toString()
                                is PickData.YearPicker -> year.toString()
                                is PickData.MonthPicker -> monthText
                            }
                        },
                        style = textStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // Selection marks for current value (Optional)
        Divider(
            color = dividerColor,
            modifier = Modifier.offset(y = itemHeightDp * pickerDataState.visibleItemsMiddle)
        )
        // The two dividers bracket the middle row. For example, with 56dp rows and a middle of 1,
        // they sit at 56dp and 112dp.
        Divider(
            color = dividerColor,
            modifier = Modifier.offset(y = itemHeightDp * (pickerDataState.visibleItemsMiddle + 1))
        )
    }
}

@Composable
fun DateSelectDialog(
    dateSelectScope: DateSelectScope,
    dateStart: SelectDate?,
    dismissCallback: () -> Unit = {},
    onDateSelect: (date: SelectDate) -> Unit,
) {
    // Clicking outside does not close the dialog; only back press or the buttons do.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = white, shape = RoundedCornerShape(12.dp))
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val itemsYear = remember {
                    (dateSelectScope.minDate.year..dateSelectScope.maxDate.year).map {
                        // The year range includes both ends. If minDate.year is greater than
                        // maxDate.year, the list is empty.
                        PickData.YearPicker(it)
                    }
                }
                val itemsMonth = remember {
                    (1..12).map {
                        PickData.MonthPicker(it)
                    }
                }
                // The day list starts with 31 entries and is trimmed to the real month length by
                // the effect below.
                val itemsDay = remember {
                    (1..31).map {
                        PickData.DatePicker(it)
                    }
                }

                val pickerStateDay = rememberPickerDataState(
                    type = PickerDateType.Date,
                    optionListList = itemsDay,
                    initialIndex = if (dateStart == null) 0 else (dateStart.date - 1).coerceAtLeast(0)
                )
                val pickerStateYear = rememberPickerDataState(
                    type = PickerDateType.Year,
                    optionListList = itemsYear,
                    initialIndex = if (dateStart == null) 0 else (dateStart.year - dateSelectScope.minDate.year).coerceAtLeast(0)
                )
                val pickerStateMonth = rememberPickerDataState(
                    type = PickerDateType.Month,
                    optionListList = itemsMonth,
                    initialIndex = if (dateStart == null) 0 else (dateStart.month - 1).coerceAtLeast(0)
                )

                // This runs when any of the three state objects is replaced, not on every later
                // selection. It sets the day list to the length of the currently selected month.
                LaunchedEffect(pickerStateDay, pickerStateYear, pickerStateMonth) {
                    // The casts assume the year and month states hold only YearPicker and
                    // MonthPicker items. Any other item type throws ClassCastException.
                    val selectedYear =
                        (pickerStateYear.items[pickerStateYear.selectedItemIndex] as PickData.YearPicker).year
                    val selectedMonth =
                        (pickerStateMonth.items[pickerStateMonth.selectedItemIndex] as PickData.MonthPicker).month
                    val selectedMonthDayNum = monthHaveDayNum(selectedYear, selectedMonth)
                    val newData = (1..selectedMonthDayNum).map {
                        PickData.DatePicker(it)
                    }
                    pickerStateDay.setDataList(newData)
                }

                @SuppressLint("CoroutineCreationDuringComposition")
                val scope = rememberCoroutineScope()
                // One handler is built once and shared by all three pickers. The type argument
                // selects which state gets the new index.
                val dateSelectAction = remember<(PickerDateType, Int) -> Unit> {
                    { type, itemIndex ->
                        when (type) {
                            PickerDateType.Year -> {
                                pickerStateYear.setCurrIndex(itemIndex)
                            }

                            PickerDateType.Month -> {
                                pickerStateMonth.setCurrIndex(itemIndex)
                            }

                            PickerDateType.Date -> {
                                pickerStateDay.setCurrIndex(itemIndex)
                            }
                        }.apply {
                            scope.launch {
                                // Scroll to the selected item for nice UX
                                pickerStateDay.listState.animateScrollToItem(itemIndex)
                                pickerStateYear.listState.animateScrollToItem(itemIndex)
                                pickerStateMonth.listState.animateScrollToItem(itemIndex)
                            }
                        }
                    }
                }
                // This is called on every composition, but the remembered lambda stays the same
                // instance.
                pickerStateDay.setSelectAction(dateSelectAction)
                pickerStateYear.setSelectAction(dateSelectAction)
                pickerStateMonth.setSelectAction(dateSelectAction)

                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The year column takes half the row, and month and day take a quarter
                        // each.
                        PickerTime(
                            pickerDataState = pickerStateYear,
                            modifier = Modifier.weight(0.5f),
                            textModifier = Modifier.padding(horizontal = 2.dp, vertical = 16.dp),
                            textStyle = TextStyle(fontSize = dpToSp(24.dp))
                        )

                        PickerTime(
                            pickerDataState = pickerStateMonth,
                            modifier = Modifier.weight(0.25f),
                            textModifier = Modifier.padding(horizontal = 2.dp, vertical = 16.dp),
                            textStyle = TextStyle(fontSize = dpToSp(24.dp))
                        )

                        PickerTime(
                            pickerDataState = pickerStateDay,
                            modifier = Modifier.weight(0.25f),
                            textModifier = Modifier.padding(horizontal = 2.dp, vertical = 16.dp),
                            textStyle = TextStyle(fontSize = dpToSp(24.dp))
                        )
                    }
                }

                Row(
                    Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .height(49.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(end = 8.dp),
                        onClick = dismissCallback,
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(12.dp),
                        border = BorderStroke(1.dp, blue2369F6),
                        colors = ButtonDefaults.textButtonColors(backgroundColor = white),
                        content = {
                            Text(
                                text = stringResource(R.string.btn_title_cancel),
                                color = blue2369F6,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    )

                    // This reports the selected year, month and day as a SelectDate. The callback
                    // runs before the dialog is dismissed.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        onClick = {
                            val year = (pickerStateYear.items[pickerStateYear.selectedItemIndex] as PickData.YearPicker).year
                            val month = (pickerStateMonth.items[pickerStateMonth.selectedItemIndex] as PickData.MonthPicker).month
                            val date = (pickerStateDay.items[pickerStateDay.selectedItemIndex] as PickData.DatePicker).date
                            onDateSelect(SelectDate(year, month, date))
                            dismissCallback()
                        },
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
                        content = {
                            Text(
                                text = stringResource(R.string.btn_title_confirm),
                                color = white,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    )
                }
            }
        }
    )
}

/**
 * The offscreen layer is needed so that DstIn masks only the list's own pixels. Without it, the
 * mask would also erase whatever is drawn behind the picker.
 */
private fun Modifier.fadingEdge(brush: Brush) = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        // The mask must be drawn after the content. DstIn keeps content only where the brush is
        // opaque, so both edges fade out and the middle row stays fully visible.
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

fun isLeapYear(year: Int): Boolean {
    // This is the Gregorian rule: 2000 is a leap year, but 1900 is not.
    return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
}

// The year is in the ROC calendar, hence the 1911 offset for the leap year check
fun monthHaveDayNum(year: Int, month: Int): Int {
    return when (month) {
        // These are the seven 31-day months, listed out of calendar order.
        1, 3, 5, 10, 12, 7, 8 -> 31
        // For example, ROC year 113 becomes 2024, which is a leap year, so February has 29 days.
        2 -> if (isLeapYear(year + 1911)) 29 else 28
        else -> 30
    }
}

/**
 * The state is remembered with every argument as a key. A new list instance or a new initialIndex
 * creates a fresh state and drops the current selection. visibleItemsMiddle defaults to 3 / 2 = 1.
 */
@Composable
fun rememberPickerDataState(
    type: PickerDateType,
    optionListList: List<PickData>,
    visibleItemsCount: Int = 3,
    initialIndex: Int = 0, // 允許設定初始索引
    visibleItemsMiddle: Int = visibleItemsCount / 2,
    state: LazyListState = rememberLazyListState(),
    behavior: FlingBehavior = rememberSnapFlingBehavior(state)
) = remember(
    type,
    optionListList,
    visibleItemsCount,
    initialIndex,
    visibleItemsMiddle,
    state,
    behavior
) {
    PickerDataState(
        type = type,
        visibleItemsCount = visibleItemsCount,
        visibleItemsMiddle = visibleItemsMiddle,
        initialIndex = initialIndex, // 初始索引
        listState = state,
        flingBehavior = behavior,
        listOfItems = optionListList
    )
}
