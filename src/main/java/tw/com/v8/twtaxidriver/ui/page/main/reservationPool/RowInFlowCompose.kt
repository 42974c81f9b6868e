/*
 * Groups a list into fixed-width rows and lays them out as a column of Rows with equal-weight
 * slots. getRowInFlowList chunks the items into RowInFlow holders. RowInFlowSelectArea remembers
 * that grouping and draws each row with rowNum slots. Missing slots are filled with spacers, so
 * the items in a short last row keep the same width as the items in full rows.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Splits the list into rows holding at most maxRow items each
fun <T : IRowUnit> getRowInFlowList(list: List<T>, maxRow : Int): List<RowInFlow<T>> {
    // A zero row size would make the modulo below throw, so an empty list is returned instead.
    if(maxRow <= 0){
        return listOf()
    }

    val rowInFlowList = arrayListOf<RowInFlow<T>>()
    var itemRowInFlow: RowInFlow<T>? = null
    // A new row starts whenever the index is a multiple of maxRow; for example, five items with
    // maxRow 2 give rows [0,1], [2,3], [4].
    list.forEachIndexed { index, item ->
        if((index % maxRow) == 0){
            val rowInFlow = RowInFlow<T>()
            rowInFlowList.add(rowInFlow)
            itemRowInFlow = rowInFlow
        }

        // Index 0 always creates a row first, so the null check never drops an item.
        itemRowInFlow?.addRowItem(item)
    }

    return rowInFlowList
}

@Composable
fun <T : IRowUnit> RowInFlowSelectArea(
    rowNum: Int,
    itemList : List<T>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    topPadding : Dp = 0.dp,
    bottomPadding : Dp = 0.dp,
    horizontalPadding : Dp = 0.dp,
    itemPadding : Dp = 8.dp,
    emptyItemHeight : Dp = 20.dp,
    itemContent: @Composable (T, Modifier) -> Unit
) {
    // The grouping is recomputed when itemList or rowNum changes.
    val rowInFLowList by remember(itemList, rowNum) {
        derivedStateOf { getRowInFlowList(itemList, rowNum) }
    }
    Column(
        modifier = modifier
    ) {
        rowInFLowList.forEach { rowInFlow ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = bottomPadding)
            ) {
                val dataList = rowInFlow.itemList
                val size = dataList.size
                // Every row renders rowNum slots whatever its item count, each weighted 1f so the
                // slots share the width evenly.
                repeat(rowNum) { index ->
                    // The last slot in a row gets no trailing gap
                    val endPadding = if( index == rowNum-1){
                        0.dp
                    }else{
                        itemPadding
                    }
                    val modifierItem = Modifier
                        .padding(end = endPadding)
                        .weight(1f)

                    // In the five-item, rowNum 2 example, the last row draws item 4 in slot 0 and
                    // a spacer of emptyItemHeight in slot 1.
                    if (index < size) {
                        itemContent(dataList[index], modifierItem)
                    }else{
                        Spacer(
                            modifier = modifierItem.height(emptyItemHeight)
                        )
                    }
                }
            }
        }
    }
}
