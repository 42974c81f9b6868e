package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp

import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

/**
 * Emits, for each selected big area, a header, then the area grid when isExhibition is true, then
 * a spacer. Lazy-list keys must be unique, so two big areas must not share a region type.
 */
private class ReservationPoolAreaSelectLazyContent(
    private val reservationPoolState: ReservationPoolState,
    private val rowCount: Int,
    private val isHorizontal: Boolean,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : LazyListScope.() -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        reservationPoolState.currentSelectCities.forEachIndexed { index, item ->
            val bigArea = item
            lazyColumn.item(
                key = "bigArea_$index",
                content = BigAreaHeaderContent(
                    bigArea,
                ),
            )
            if (bigArea.isExhibition) {
                lazyColumn.item(
                    key = "region_" + bigArea.region.type,
                ) {
                    RowInFlowSelectArea(
                        rowCount = rowCount,
                        dataList = bigArea.cityList,
                        itemHeight = 57.dp,
                        horizontalSpace = if (isHorizontal) 24.dp else 16.dp,
                        verticalSpace = if (isHorizontal) 12.dp else 8.dp,
                        contentPadding = 12.dp,
                        rowItemContent = RegionRowContent(mainBottomSheetDialogState),
                    )
                }
            }
            // Added even when the grid is skipped, so every header is followed by a gap.
            lazyColumn.item(
                key = "region_" + bigArea.region.type + "_space",
                content = RegionSpaceContent,
            )
        }
    }
}
