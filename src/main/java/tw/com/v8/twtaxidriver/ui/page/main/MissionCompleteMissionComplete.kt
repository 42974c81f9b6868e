/*
 * Passes jobId and forcePrice, in that order, to MainViewModel.missionComplete as a (String,
 * String) callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionCompleteMissionComplete(private val viewModel: MainViewModel) : (String, String) -> Unit {
    override fun invoke(jobId: String, forcePrice: String) {
        viewModel.missionComplete(jobId, forcePrice)
    }
}
