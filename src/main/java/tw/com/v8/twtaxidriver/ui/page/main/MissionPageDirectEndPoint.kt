/*
 * A function object that forwards a Context to viewModel.requestDirectEndPoint and returns
 * nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

class MissionPageDirectEndPoint(
    private val viewModel: MainViewModel
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        viewModel.requestDirectEndPoint(context)
    }
}
