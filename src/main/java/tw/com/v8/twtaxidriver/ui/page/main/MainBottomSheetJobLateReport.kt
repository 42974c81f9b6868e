/*
 * Function object that passes a Job straight to the view model's jobStatusReportThreeMinuteLate
 * and does no other work.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.Job

internal class MainBottomSheetJobLateReport(private val viewModel: MainViewModel) : (Job) -> Unit {
    override fun invoke(job: Job) {
        viewModel.jobStatusReportThreeMinuteLate(job)
    }
}
