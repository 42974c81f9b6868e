/*
 * Exposes MainViewModel.checkCanAddSchedule as a function from Context to Boolean and returns its
 * result unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

internal class ScheduleAddChecker(private val viewModel: MainViewModel) : (Context) -> Boolean {
    override fun invoke(p1: Context): Boolean {
        return viewModel.checkCanAddSchedule(p1)
    }
}
