/*
 * A function object that forwards a Context to viewModel.requestDirectStartPoint, so callers need
 * only a function type.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

class MissionPageDirectStartPoint(
    private val viewModel: MainViewModel
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        viewModel.requestDirectStartPoint(context)
    }
}
