/*
 * Calls MainViewModel.changeMandatoryNavigateName with "Main" and the label "schedule process
 * cancel"; it serves as a message's confirm action.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ScheduleProcessCancelNavigate(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.changeMandatoryNavigateName(
            "Main",
            "schedule process cancel"
        )
    }
}
