/*
 * Draws wheel-style pickers and a dialog that builds a year, month and day date from three of
 * them. PickerTime renders one PickerDataState as a snapping LazyColumn with faded edges and two
 * dividers framing the middle row. It turns each settled scroll into a selection through
 * PickerTimeSelectFlow and PickerTimeSelectCollector. DateSelectDialog creates the three states
 * with rememberPickerDataState, gives all of them one shared select action, scrolls them to their
 * start rows and builds the confirm handler with DateSelectConfirmAction. The effect classes at
 * the end are suspend lambdas that scroll month and day pickers back into range, and
 * monthHaveDayNum with isLeapYear gives day counts for ROC years.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Renders one wheel picker for pickerDataState, showing visibleItemsCount rows. The dividers use
 * the value overload of offset, so itemHeightDp is read during composition and a new row height
 * recomposes them; the lint check against that overload is suppressed for this reason.
 */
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
    // Both holders start at zero, so until a row height is written the column is 0 dp high and
    // both dividers sit at the top. They are handed to PickerItemContent below rather than written
    // here.
    val itemHeightDpState = remember { mutableStateOf(0.dp) }
    val itemHeightDp by itemHeightDpState

    // When LazyColumn stops scrolling we check current scroll index and
    // notify the user about current selection
    LaunchedEffect(pickerDataState.listState) {
        // A settled scroll reports the option in the middle row as the selection.
        PickerTimeSelectFlow(
            snapshotFlow {
                // The pair changes both when the top row moves and when scrolling starts or stops,
                // so the flow sees the moment a fling settles as well as the index it settled on;
                // snapshotFlow only emits when the pair differs from the last one.
                pickerDataState.listState.firstVisibleItemIndex to pickerDataState.listState.isScrollInProgress
            },
            pickerDataState
        ).collect(PickerTimeSelectCollector(pickerDataState))
    }

    val context = LocalContext.current
    val density = LocalDensity.current
    // Remembered so the gradient is built once per picker. It is opaque only at the vertical
    // centre, so through fadingEdge the rows fade to transparent at the top and bottom edges.
    val fadingEdgeGradient = remember {
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.5f to Color.Black,
            1f to Color.Transparent
        )
    }
    val listState = pickerDataState.listState
    val flingBehavior = pickerDataState.flingBehavior
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Height example: with 3 visible items and a measured row of 56 dp the column is 168 dp,
        // which shows the middle row plus one row above and one below.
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
            // The first and last visibleItemsMiddle rows are blank padding, so every option can
            // reach the middle row.
            val itemContent = PickerItemContent(
                pickerDataState, context, density, textModifier, textStyle,
                itemHeightPixels, itemHeightDpState
            )
            // Each row index goes to itemContent together with the LazyItemScope, which draws that
            // row.
            items(pickerDataState.listScrollCount) { index ->
                itemContent(this, index)
            }
        }

        // Selection marks for current value (Optional)
        Divider(
            color = dividerColor,
            modifier = Modifier.offset(y = itemHeightDp * pickerDataState.visibleItemsMiddle)
        )
        // With row height h and visibleItemsMiddle 1, the first divider sits at h and this one at
        // 2h, so together they frame the middle row.
        Divider(
            color = dividerColor,
            modifier = Modifier.offset(y = itemHeightDp * (pickerDataState.visibleItemsMiddle + 1))
        )
    }
}

/**
 * Shows a modal dialog for picking a date within dateSelectScope, preselecting dateStart when it
 * is given. Back press calls dismissCallback, while taps outside the dialog do not dismiss it.
 */
@Composable
fun DateSelectDialog(
    dateSelectScope: DateSelectScope,
    dateStart: SelectDate?,
    dismissCallback: () -> Unit = {},
    onDateSelect: (date: SelectDate) -> Unit,
) {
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
                // Requires minDate.year to be no greater than maxDate.year, since the year index
                // below is clamped to the range 0 to itemsYear.size - 1 and coerceIn rejects an
                // empty range.
                val itemsYear = remember {
                    // The year range includes both ends.
                    (dateSelectScope.minDate.year..dateSelectScope.maxDate.year).map {
                        PickData.YearPicker(it)
                    }
                }
                val itemsMonth = remember {
                    (1..12).map {
                        PickData.MonthPicker(it)
                    }
                }
                // Always 31 days; a day past the month's end is pulled back by the select action.
                val itemsDay = remember {
                    (1..31).map {
                        PickData.DatePicker(it)
                    }
                }

                // Indexes are zero-based, so day 15 becomes index 14, and days outside 1 to 31 are
                // clamped to the first or last row. A null dateStart starts every picker at index
                // 0.
                val pickerStateDay = rememberPickerDataState(
                    type = PickerDateType.Date,
                    optionListList = itemsDay,
                    initialIndex = if (dateStart == null) 0 else (dateStart.date - 1).coerceIn(0, 30)
                )
                // Example: minDate.year 110 and dateStart.year 113 give index 3; a start year
                // before or after the range clamps to the first or last year.
                val pickerStateYear = rememberPickerDataState(
                    type = PickerDateType.Year,
                    optionListList = itemsYear,
                    initialIndex = if (dateStart == null) 0 else (dateStart.year - dateSelectScope.minDate.year).coerceIn(0, itemsYear.size - 1)
                )
                val pickerStateMonth = rememberPickerDataState(
                    type = PickerDateType.Month,
                    optionListList = itemsMonth,
                    initialIndex = if (dateStart == null) 0 else (dateStart.month - 1).coerceIn(0, 11)
                )

                // Passed to the select action; coroutines in this scope are cancelled when the
                // dialog leaves composition.
                val scope = rememberCoroutineScope()
                // One handler shared by the three pickers keeps the date inside the scope and the
                // day inside the month.
                val dateSelectAction = remember {
                    DateSelectDialogSelectAction(
                        pickerStateDay, pickerStateMonth, pickerStateYear, dateSelectScope, scope
                    )
                }
                // Assigned on every recomposition. The states must exist before this point because
                // the shared action needs all three of them.
                pickerStateDay.selectAction = dateSelectAction
                pickerStateYear.selectAction = dateSelectAction
                pickerStateMonth.selectAction = dateSelectAction

                // Runs after the first composition and again only if a state object is replaced,
                // scrolling the pickers to their start rows through scrollPickersToStart.
                LaunchedEffect(pickerStateDay, pickerStateYear, pickerStateMonth) {
                    scrollPickersToStart(pickerStateDay, pickerStateYear, pickerStateMonth)
                }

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
                        // The year column gets weight 0.5 and month and day 0.25 each, so the year
                        // column is twice as wide as either of the others.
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
                    // Cancel only calls dismissCallback, so no date is reported.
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

                    // The confirm handler is a new DateSelectConfirmAction on each recomposition,
                    // built from onDateSelect, the three states and dismissCallback.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        onClick = DateSelectConfirmAction(
                            onDateSelect, pickerStateYear, pickerStateMonth, pickerStateDay, dismissCallback
                        ),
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
 * Masks the content with brush. Offscreen compositing draws the picker into its own layer, and
 * DstIn keeps each content pixel scaled by the brush alpha, so transparent brush stops erase the
 * content there. Without the offscreen layer the blend would also reach whatever lies behind the
 * picker.
 */
private fun Modifier.fadingEdge(brush: Brush) = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/**
 * Gregorian rule: divisible by 4 but not by 100, or divisible by 400. For example, 2024 and 2000
 * are leap years, but 1900 is not.
 */
fun isLeapYear(year: Int): Boolean {
    return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
}

// The year is in the ROC calendar, hence the 1911 offset for the leap year check
fun monthHaveDayNum(year: Int, month: Int): Int {
    // Example: year 113 is 2024, so month 2 gives 29, while year 112 (2023) gives 28. Any month
    // not listed, including values outside 1 to 12 such as 0 or 13, gives 30.
    return when (month) {
        1, 3, 5, 10, 12, 7, 8 -> 31
        2 -> if (isLeapYear(year + 1911)) 29 else 28
        else -> 30
    }
}

/**
 * Builds a PickerDataState and remembers it keyed on every argument, so changing any of them, such
 * as initialIndex, replaces the state object while the LazyListState passed in is kept.
 * visibleItemsMiddle defaults to the middle row: 3 visible rows give 1, and 5 give 2. The default
 * fling behavior snaps to the items of that same list state.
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
        startIndex = initialIndex, // 初始索引
        listState = state,
        flingBehavior = behavior,
        optionListList = optionListList
    )
}

/** Scrolls month and day back inside the date scope after the year changed. */
internal class YearSelectEffect(
    private val resetMonth: Int?,
    private val resetDate: Int?,
    private val monthPickerState: PickerDataState,
    private val datePickerState: PickerDataState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each reset value is put in a fresh Ref.ObjectRef box, so anything scrollToSelectedDiff
     * writes into the boxes stays local to this call. Either value may be null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToSelectedDiff(
            Ref.ObjectRef<Int?>().apply { element = resetMonth },
            Ref.ObjectRef<Int?>().apply { element = resetDate },
            monthPickerState,
            datePickerState
        )
    }
}

/** Scrolls the month back inside the date scope, pulling the day into that month. */
internal class MonthSelectEffect(
    private val monthPickerState: PickerDataState,
    private val resetMonth: Int,
    private val yearPickerState: PickerDataState,
    private val datePickerState: PickerDataState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Like the other effect classes, this one extends suspend (CoroutineScope) -> Unit, so an
     * instance can be passed directly to CoroutineScope.launch. The year state is passed along
     * with the month and day states.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToMonthAndClampDay(monthPickerState, resetMonth, yearPickerState, datePickerState)
    }
}

/** Scrolls the day back inside the date scope. */
internal class DateSelectEffect(
    private val datePickerState: PickerDataState,
    private val resetDate: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * resetDate is a day value handed unchanged to scrollToDiffDay.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToDiffDay(datePickerState, resetDate)
    }
}

/** Scrolls the day back to the last day of the chosen month. */
internal class MonthDayClampEffect(
    private val datePickerState: PickerDataState,
    private val monthHaveDayNum: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * monthHaveDayNum here is the field holding a day count, for example 30 for April or 29 for
     * February of ROC year 113, and it shadows the top-level function of the same name.
     * scrollToLastValidDay receives it as the last valid day.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scrollToLastValidDay(datePickerState, monthHaveDayNum)
    }
}
