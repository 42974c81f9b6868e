/*
 * Builds a cold Flow that, on each collect, collects the given position flow and forwards every
 * pair through PickerMinuteStartIndexCollector, yielding selected indices.
 */
package tw.com.v8.twtaxidriver.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun PickerMinuteStartIndexFlow(flow: Flow<Pair<Int, Boolean>>,
    pickerDataState: PickerDataState): Flow<Int> = object : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    flow.collect(PickerMinuteStartIndexCollector(pickerDataState, collector))
  }
}
