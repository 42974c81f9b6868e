/*
 * Function object that passes a StationState to MainViewModel.joinRank when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.StationState

internal class RankJoiner(private val viewModel: MainViewModel) : (StationState) -> Unit {
    override fun invoke(p1: StationState) {
        viewModel.joinRank(p1)
    }
}
