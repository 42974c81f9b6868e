/*
 * Exposes MainViewModel.checkCanAddSchedule as a (Context) -> Boolean function that forwards the
 * Context and returns the view model's answer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

class CheckCanAddScheduleRef(private val viewModel: MainViewModel) : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean {
        return viewModel.checkCanAddSchedule(context)
    }
}
