/*
 * Turns a stream of (first visible index, scrolling) pairs into selected indices by wrapping each
 * collector in PickerTimeSelectMapper.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickerTimeSelectFlow(
    private val upstream: Flow<Pair<Int, Boolean>>,
    private val pickerDataState: PickerDataState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PickerTimeSelectMapper(collector, pickerDataState))
    }
}
