/*
 * Applies a settled picker index: it skips the scrolling value -1 and repeats of the current
 * value, then stores the index and notifies selectAction.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.flow.FlowCollector

internal class PickerTimeSelectCollector(
    private val pickerDataState: PickerDataState
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == -1) return
        if (pickerDataState.selectedItem == value) return

        pickerDataState.selectedItem = value
        pickerDataState.selectAction?.invoke(pickerDataState.type, value)
    }
}
