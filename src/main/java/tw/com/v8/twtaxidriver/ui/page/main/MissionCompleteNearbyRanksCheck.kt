/*
 * Works the same way as the bottom-sheet check, forwarding a rank name to
 * MainViewModel.checkNearbyRanks.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionCompleteNearbyRanksCheck(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(rankName: String) {
        viewModel.checkNearbyRanks(rankName)
    }
}
