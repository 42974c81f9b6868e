/*
 * Exposes MainViewModel.exitRank as a function that passes the given StationState through
 * unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.StationState

class ExitRankRef(private val viewModel: MainViewModel) : (StationState) -> Unit {
    override fun invoke(station: StationState) {
        viewModel.exitRank(station)
    }
}
