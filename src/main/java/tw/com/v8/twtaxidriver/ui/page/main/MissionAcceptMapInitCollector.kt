/*
 * Flow collector that resets the accept-map route data when true arrives and the mission page
 * marks that data as set.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import tw.com.v8.twtaxidriver.extension.log

internal class MissionAcceptMapInitCollector(
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && viewModel.missionPageState.isSetAcceptMapData) {
            // The flag is cleared so that repeated true emissions skip the reset until something
            // sets it again.
            viewModel.missionPageState.isSetAcceptMapData = false
            scope.log.debug("acceptMapInit")
            viewModel.missionPageState.acceptMapDataState.polyLineList = emptyList()
            viewModel.missionPageState.acceptMapDataState.targetMarketStart = null
        }
    }
}
