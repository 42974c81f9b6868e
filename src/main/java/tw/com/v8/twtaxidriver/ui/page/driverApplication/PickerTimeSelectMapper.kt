/*
 * Maps each (first visible index, scrolling) pair to an index. While scrolling it emits -1, which
 * the downstream collector ignores.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.flow.FlowCollector

internal class PickerTimeSelectMapper(
    private val downstream: FlowCollector<Int>,
    private val pickerDataState: PickerDataState
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        downstream.emit(
            when (value.second) {
                // Only a settled list is converted through getSelectForStartIndex.
                false -> pickerDataState.getSelectForStartIndex(value.first)
                true -> -1
            }
        )
    }
}
