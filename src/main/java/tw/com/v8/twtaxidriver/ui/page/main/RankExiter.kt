/*
 * Function object that passes a StationState to MainViewModel.exitRank when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.StationState

internal class RankExiter(private val viewModel: MainViewModel) : (StationState) -> Unit {
    override fun invoke(p1: StationState) {
        viewModel.exitRank(p1)
    }
}
