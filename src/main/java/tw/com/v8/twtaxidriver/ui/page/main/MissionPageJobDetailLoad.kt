/*
 * Forwards a job id to MainViewModel.getJobDetail and returns nothing to the caller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionPageJobDetailLoad(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(jobId: String) {
        viewModel.getJobDetail(jobId)
    }
}
