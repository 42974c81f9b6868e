/*
 * Forwards a rank name to MainViewModel.checkNearbyRanks as a (String) -> Unit callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MainBottomSheetNearbyRanksCheck(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(rankName: String) {
        viewModel.checkNearbyRanks(rankName)
    }
}
