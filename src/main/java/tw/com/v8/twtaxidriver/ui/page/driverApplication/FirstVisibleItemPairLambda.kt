/*
 * Snapshots a picker's list state as a pair: the first visible item index and whether a scroll is
 * in progress.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class FirstVisibleItemPairLambda(
    private val pickerDataState: PickerDataState
): () -> Pair<Int, Boolean> {
    override fun invoke(): Pair<Int, Boolean> {
        return Pair(
            pickerDataState.listState.firstVisibleItemIndex,
            pickerDataState.listState.isScrollInProgress
        )
    }
}
