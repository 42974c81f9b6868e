/*
 * Exposes MainViewModel.schedulersJobCheck as a function that passes the job id through.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class SchedulersJobCheckRef(private val viewModel: MainViewModel) : (String) -> Unit {
    override fun invoke(jobId: String) {
        viewModel.schedulersJobCheck(jobId)
    }
}
