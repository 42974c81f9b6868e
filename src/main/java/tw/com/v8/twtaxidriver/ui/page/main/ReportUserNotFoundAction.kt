/*
 * Keeps one Job and, on each call, shows the bottom-sheet loading dialog first, then reports that
 * job through jobStatusReportUserNotFind.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.Job

class ReportUserNotFoundAction(private val viewModel: MainViewModel, private val job: Job) : () -> Unit {
    override fun invoke() {
        viewModel.mainBottomSheetDialogState.showOnlyLoadingDialog()
        viewModel.jobStatusReportUserNotFind(
            job
        )
    }
}
