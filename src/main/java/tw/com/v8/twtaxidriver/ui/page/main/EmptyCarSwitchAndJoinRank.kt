/*
 * Function object that hands a StationState to MainViewModel.emptyCarSwitchAndJoinRank, so callers
 * can trigger it without holding the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.StationState

internal class EmptyCarSwitchAndJoinRank(private val viewModel: MainViewModel)
    : (StationState) -> Unit {
    override fun invoke(p1: StationState) {
        viewModel.emptyCarSwitchAndJoinRank(p1)
    }
}
