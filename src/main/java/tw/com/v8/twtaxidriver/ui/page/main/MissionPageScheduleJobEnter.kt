/*
 * A function object that forwards a Job to viewModel.scheduleJobEnterProcess and returns nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.Job

class MissionPageScheduleJobEnter(
    private val viewModel: MainViewModel
) : (Job) -> Unit {
    override fun invoke(job: Job) {
        viewModel.scheduleJobEnterProcess(job)
    }
}
