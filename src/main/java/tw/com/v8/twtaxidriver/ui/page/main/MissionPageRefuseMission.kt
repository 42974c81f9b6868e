/*
 * Forwards a job id to MainViewModel.refuseMission as a (String) -> Unit callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionPageRefuseMission(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(jobId: String) {
        viewModel.refuseMission(jobId)
    }
}
