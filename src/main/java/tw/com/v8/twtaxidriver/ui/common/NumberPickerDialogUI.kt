/*
 * Shows a bottom-sheet picker for hours (0–23), minutes (0–59) and seconds (0–59) and reports the
 * chosen time only when the sheet closes after the confirm button. NumberPickerDialogContent keeps
 * a working copy of the three values, which each TimePickerSection column updates through
 * onSelectItem as its list settles. It writes that copy back into the shared
 * NumberPickerSelectState only once the sheet reaches Hidden. pickerItem draws one row, treats the
 * row at the list's first visible index as selected, and scrolls a tapped row into that slot.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.extension.fillZeroInTwoLength
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayF5F5F5

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NumberPickerDialogContent(
    modalBottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    selectTimeItem: NumberPickerSelectState = NumberPickerSelectState(),
    onConfirm: (hour: Int, minute: Int, second: Int) -> Unit = { h, m, s -> selectTimeItem.onConfirmCallback(h, m, s) },
    bottomSheetDialogDismiss: () -> Unit = {}
) {
    // These working values are remembered only once, so the LaunchedEffect below reloads them from
    // selectTimeItem on every expand; otherwise a cancelled edit would still show the next time
    // the sheet opens.
    var scrollHour by remember { mutableStateOf(selectTimeItem.hour) }
    var scrollMinute by remember { mutableStateOf(selectTimeItem.minute) }
    var scrollSecond by remember { mutableStateOf(selectTimeItem.second) }
    // Only the confirm button sets this flag. Closing with the icon or dismissing the sheet any
    // other way leaves it false, so nothing is written back and the next expand drops the
    // unconfirmed scroll values.
    var isConfirm by remember { mutableStateOf(false) }

    // Keyed on the sheet's settled value, so this runs once per state change rather than on every
    // recomposition.
    LaunchedEffect(key1 = modalBottomSheetState.currentValue) {
        // 每次從隱藏變要顯示時
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
            scrollHour = selectTimeItem.hour
            scrollMinute = selectTimeItem.minute
            scrollSecond = selectTimeItem.second
        }
        // 每次要從顯示變要隱藏時
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden && isConfirm){
            selectTimeItem.hour = scrollHour
            selectTimeItem.minute = scrollMinute
            selectTimeItem.second = scrollSecond

            // Commit and report happen here, after the hide has finished, not in the button's
            // click handler. Example: scrolling to 7, 30 and 15 and pressing confirm stores those
            // values and calls onConfirm(7, 30, 15).
            onConfirm(selectTimeItem.hour, selectTimeItem.minute, selectTimeItem.second)
            isConfirm = false
            // With the default onConfirm, which reads onConfirmCallback when it is called, this
            // no-op means a later confirm reaches nobody until a caller installs a new callback.
            selectTimeItem.onConfirmCallback = {_, _, _->}
        }
    }

    // Each column's data is a pair of unit label and items whose number equals its list index.
    // pickerItem relies on that to match a row against the selected index. Hours go through
    // fillZeroInTwoLength; minutes and seconds use plain toString.
    val hourPair = remember {
        mutableStateOf(Pair("小時", (0..23).map {
            NumberPickerItem(number = it, stringNum = it.toString().fillZeroInTwoLength() )
        }))
    }

    val minutePair = remember {
        mutableStateOf(Pair("分", (0..59).map {
            NumberPickerItem(number = it, stringNum = it.toString() )
        }))
    }

    val secondPair = remember {
        mutableStateOf(Pair("秒", (0..59).map {
            NumberPickerItem(number = it, stringNum = it.toString() )
        }))
    }

    ConstraintLayout(
        modifier = modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(
                bottom = 20.dp + navigationPadding
            )
    ) {

        // The ref named confirmButton holds the close IconButton, and cancelButton holds the
        // column with the confirm button.
        val (confirmButton, title, timeRow, cancelButton) = createRefs()

        // 標題
        Text(
            modifier = Modifier.constrainAs(title) {
                // Linking both top and bottom to the close button centres the title vertically on
                // it.
                top.linkTo(confirmButton.top)
                bottom.linkTo(confirmButton.bottom)
                start.linkTo(parent.start)
            },
            text = stringResource(id = R.string.wait_time_title),
            color = black,
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // 關閉
        IconButton(
            onClick = {
                selectTimeItem.onConfirmCallback = { _, _, _ -> }
                bottomSheetDialogDismiss.invoke()
            },
            modifier = Modifier.constrainAs(confirmButton) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            // The close handler also sets onConfirmCallback to a no-op before dismissing, so a
            // dismissed sheet cannot deliver the old callback later.
            CloseIcon()
        }


        // The layers stack in order: the grey band, then the three lists, then the fade on top.
        // The band's 92 dp top offset and 46 dp height match the lists' 92 dp content padding, so
        // the selected row lines up with it.
        Box(
            modifier = Modifier.constrainAs(timeRow) {
                top.linkTo(title.bottom)
            }
        ) {

            // 選取列底色
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 92.dp)
                .background(grayF5F5F5)
                .height(46.dp)
            )

            // The equal weights split the width into three columns of the same size.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // onSelectItem only updates the working copy. selectTimeItem changes only at the
                // confirmed hide.
                TimePickerSection(
                    modalBottomSheetState = modalBottomSheetState,
                    pairInfo = hourPair.value,
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    selectTime = selectTimeItem.hour,
                    onSelectItem = {
                        scrollHour = it
                    }
                )

                TimePickerSection(
                    modalBottomSheetState = modalBottomSheetState,
                    pairInfo = minutePair.value,
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    selectTime = selectTimeItem.minute,
                    onSelectItem = {
                        scrollMinute = it
                    }
                )

                TimePickerSection(
                    modalBottomSheetState = modalBottomSheetState,
                    pairInfo = secondPair.value,
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    selectTime = selectTimeItem.second,
                    onSelectItem = {
                        scrollSecond = it
                    }
                )
            }


            // 上下陰影
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(230.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.White, Color.Transparent, Color.White)
                    )
                )
            )
        }

        // The confirm action sets isConfirm before asking the sheet to dismiss. The actual commit
        // waits for the LaunchedEffect to see Hidden.
        Column(
            modifier = Modifier.constrainAs(cancelButton) {
                top.linkTo(timeRow.bottom)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BelowButton(
                onClickConfirm = {
                    isConfirm = true
                    bottomSheetDialogDismiss.invoke()
                },
                confirmString = stringResource(id = R.string.confirm)
            )
        }

    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TimePickerSection(
    modalBottomSheetState: ModalBottomSheetState,
    pairInfo: Pair<String, List<NumberPickerItem>>,
    modifier: Modifier = Modifier,
    selectTime: Int = 0,
    onSelectItem: (index: Int) -> Unit = { },
) {

    // A new CoroutineScope is remembered for each column, so tap-to-scroll animations launched
    // from its rows are tied to this column's composition.
    val list = pairInfo.second

    val coroutineScope = rememberCoroutineScope()

    ComposePagerSnapHelper(
        width = 46.dp,
        modifier = modifier
        ) { listState ->

        val itemSelectedIndex by remember {
            // The first row after the top padding sits under the grey band and counts as selected.
            derivedStateOf { listState.firstVisibleItemIndex }
        }

        // The height is 230 = 92 + 46 + 92 dp: padding above, the selection slot and padding
        // below. This lets the first and last items still scroll into the slot.
        LazyColumn(
            modifier = Modifier
                .wrapContentSize(align = Alignment.Center)
                .height(230.dp),
            state = listState,
            contentPadding = PaddingValues(vertical = 92.dp)
        ) {

            // Each row receives the shared listState and the current selected index, so it can
            // style itself and scroll itself into place.
            items(list) { item ->
                pickerItem(item, coroutineScope, listState, onSelectItem, pairInfo, itemSelectedIndex)
            }
        }

        // The key is a Boolean, so the effect restarts both when the sheet becomes expanded and
        // when it stops being expanded. Each time, it jumps the list to the selectTime captured at
        // that composition.
        LaunchedEffect(modalBottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
            listState.scrollToItem(selectTime)
        }
    }

}

/**
 * One row of a time picker column: the number, with the column's unit beside the selected one.
 * Tapping a row scrolls it under the grey band, where the selection is read.
 */
@Composable
fun LazyItemScope.pickerItem(
    item: NumberPickerItem,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    onSelectItem: (index: Int) -> Unit,
    pairInfo: Pair<String, List<NumberPickerItem>>,
    itemSelectedIndex: Int,
) {
    // This equality works only because each item's number equals its position in the list, as the
    // number lists above are built.
    val isSelected = item.number == itemSelectedIndex
    if (isSelected) {
        // The effect is keyed on the index and only entered by the selected row, so onSelectItem
        // fires once each time a new row settles into the slot.
        LaunchedEffect(itemSelectedIndex) { onSelectItem(itemSelectedIndex) }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(pickerMinuteHeightDp)
            .clickable {
                // indexOf finds the tapped item's position in the list, and the animated scroll
                // moves it to the first visible index, which is the selected slot.
                coroutineScope.launch { listState.animateScrollToItem(pairInfo.second.indexOf(item)) }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = item.stringNum,
            color = if (isSelected) black else gray9E9E9E,
            fontSize = dpToSp(24.dp),
            maxLines = 1
        )
        // The unit label is always laid out and only hidden with alpha 0, so every row keeps the
        // same width and the number does not shift when the selection moves.
        Text(
            text = pairInfo.first,
            modifier = Modifier
                .padding(5.dp)
                .alpha(if (isSelected) 1f else 0f),
            fontSize = dpToSp(14.dp)
        )
    }
}
