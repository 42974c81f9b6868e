/*
 * Function object that hands a Job to MainViewModel.checkMileageInWine and returns nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.Job

internal class MissionPageMileageCheck(private val viewModel: MainViewModel) : (Job) -> Unit {
    override fun invoke(job: Job) {
        viewModel.checkMileageInWine(job)
    }
}
