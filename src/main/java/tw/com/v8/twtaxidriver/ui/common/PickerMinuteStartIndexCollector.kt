/*
 * Adapts scroll-position pairs into selected indices by mapping each settled first visible index
 * through getSelectForStartIndex.
 */
package tw.com.v8.twtaxidriver.ui.common

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun PickerMinuteStartIndexCollector(pickerDataState: PickerDataState,
    collector: FlowCollector<Int>): FlowCollector<Pair<Int, Boolean>> =
  object : FlowCollector<Pair<Int, Boolean>> {
    // Each pair yields one emission, repeats included; PickerSelectionCollector drops them.
    override suspend fun emit(value: Pair<Int, Boolean>) {
      // Emits -1 while the list is scrolling, otherwise the selected index
      collector.emit(
        if (!value.second) pickerDataState.getSelectForStartIndex(value.first) else -1
      )
    }
  }
