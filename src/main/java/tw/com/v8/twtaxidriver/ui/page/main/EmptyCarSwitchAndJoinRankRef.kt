/*
 * Exposes MainViewModel.emptyCarSwitchAndJoinRank as a function that takes a StationState and
 * passes the station through unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.StationState

class EmptyCarSwitchAndJoinRankRef(private val viewModel: MainViewModel) : (StationState) -> Unit {
    override fun invoke(station: StationState) {
        viewModel.emptyCarSwitchAndJoinRank(station)
    }
}
