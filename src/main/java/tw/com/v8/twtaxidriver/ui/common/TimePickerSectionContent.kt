/*
 * Builds the rows of one scrolling time-picker column as a LazyListScope lambda, so an instance
 * can be passed straight to a LazyColumn as its content. Two empty keyed rows pad each end of the
 * numbers, so the first and last numbers can scroll as far as the others. Every row reads the
 * caller's itemSelectedIndex state to choose its text color and unit label. The selected row
 * reports its number through onSelectItem. Tapping a row animates listState toward that row.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD

internal class TimePickerSectionContent(
    private val list: List<NumberPickerItem>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onSelectItem: (itemIndex: Int) -> Unit,
    private val pairInfo: Pair<String, List<NumberPickerItem>>,
    private val itemSelectedIndex: State<Int>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Blank rows before the numbers
        lazyListScope.items(
            count = 2,
            key = { "top_$it" },
            itemContent = {
            }
        )

        // Keys are the item numbers, so they must be unique within the list. The spacer keys are
        // strings, so they cannot collide with these integers.
        lazyListScope.itemsIndexed(
            items = list,
            key = { _, item -> item.number },
            itemContent = { index, item ->

                val interactionSource = remember { MutableInteractionSource() }

                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            scope.launch {
                                // index counts only the number rows, but the list also holds two
                                // leading spacers. Scrolling to lazy index i puts list item i-2 at
                                // the top, so the tapped item sits two rows below it.
                                listState.animateScrollToItem(index)
                            }
                        }
                        .fillParentMaxWidth()
                        .height(46.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Items fade out the further they are from the selected one
                    val textColor = when(itemSelectedIndex.value) {
                        index -> Color.Black
                        index - 1 -> gray9E9E9E
                        index - 2 -> grayBDBDBD
                        index + 2 -> grayBDBDBD
                        index + 1 -> gray9E9E9E
                        else -> Color.Black
                    }

                    // Both texts share this fixed width, so each row's content is 80 dp wide and
                    // centred.
                    val intervalWidth = 40

                    Text(
                        modifier = Modifier.width(intervalWidth.dp),
                        text = item.stringNum,
                        color = textColor,
                        fontSize = 24.dp.dpToSp(),
                        lineHeight = 33.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )

                    // Runs during composition, passing item.number rather than the index. It fires
                    // again each time the selected row recomposes.
                    if(itemSelectedIndex.value == index) { onSelectItem(item.number) }

                    Text(
                        modifier = Modifier.width(intervalWidth.dp),
                        text = if(itemSelectedIndex.value != index) String() else { pairInfo.first },
                        color = Color.Black,
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
            }
        )

        // Blank rows after the numbers
        lazyListScope.items(
            count = 2,
            key = { "bottom_$it" },
            itemContent = {
            }
        )
    }
}
