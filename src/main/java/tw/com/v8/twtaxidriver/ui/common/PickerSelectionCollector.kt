/*
 * Consumes selected indices, storing a newly settled index in pickerDataState and notifying
 * selectAction with the picker type.
 */
package tw.com.v8.twtaxidriver.ui.common

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun PickerSelectionCollector(pickerDataState: PickerDataState): FlowCollector<Int> =
  object : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
      // -1 means the list is still scrolling
      if (value != -1 && pickerDataState.selectedItem != value) {
        // Stored first, so repeats of this index are skipped.
        pickerDataState.selectedItem = value
        pickerDataState.selectAction?.invoke(pickerDataState.type, value)
      }
    }
  }
