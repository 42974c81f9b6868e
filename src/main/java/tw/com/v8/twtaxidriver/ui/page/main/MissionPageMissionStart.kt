/*
 * A function object that passes a Context and a Job to viewModel.missionStartProcess and returns
 * that call's Boolean result unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.model.Job

class MissionPageMissionStart(
    private val viewModel: MainViewModel
) : (Context, Job) -> Boolean {
    override fun invoke(context: Context, job: Job): Boolean {
        return viewModel.missionStartProcess(context, job)
    }
}
