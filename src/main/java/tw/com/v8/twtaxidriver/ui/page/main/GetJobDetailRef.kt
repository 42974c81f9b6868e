/*
 * Exposes MainViewModel.getJobDetail as a function that passes the job id string through.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class GetJobDetailRef(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(jobId: String) {
        viewModel.getJobDetail(jobId)
    }
}
