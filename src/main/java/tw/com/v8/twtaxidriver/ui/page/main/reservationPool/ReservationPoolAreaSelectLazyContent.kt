/*
 * Emits the area selector's lazy-list rows, one group per entry in currentSelectCities. Each group
 * has a header row, a flow grid of city items and a trailing spacer row. The grid is added only
 * when the area's isExhibition flag is set. rowCount is passed as rowNum, and isHorizontal chooses
 * the padding.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp

import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

internal class ReservationPoolAreaSelectLazyContent(
    private val reservationPoolState: ReservationPoolState,
    private val rowCount: Int,
    private val isHorizontal: Boolean,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        reservationPoolState.currentSelectCities.forEachIndexed { index, item ->
            val bigArea = item
            // The header key uses the list index, so it changes if the order of
            // currentSelectCities changes.
            lazyColumn.item(
                key = "bigArea_$index"
            ) {
                RegionItem(
                    bigArea,
                )(this)
            }
            // When isExhibition is false the grid is skipped, so only the header and spacer remain
            // for that area.
            if (bigArea.isExhibition) {
                lazyColumn.item(
                    key = "region_" + bigArea.region.type,
                ) {
                    RowInFlowSelectArea(
                        rowNum = rowCount,
                        itemList = bigArea.cityList,
                        emptyItemHeight = 57.dp,
                        itemPadding = if (isHorizontal) 24.dp else 16.dp,
                        topPadding = if (isHorizontal) 12.dp else 8.dp,
                        horizontalPadding = 12.dp,
                        itemContent = { region, modifier -> CityUnitItem(mainBottomSheetDialogState)(region, modifier) },
                    )
                }
            }
            // The spacer row is added for every area, whether or not its grid was shown.
            lazyColumn.item(
                key = "region_" + bigArea.region.type + "_space",
                content = reservationPageLambda8,
            )
        }
    }
}
