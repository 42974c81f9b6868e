/*
 * Passes a Context to MainViewModel.checkSocketConnect and returns its Boolean result unchanged,
 * so the view model alone decides the answer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

internal class MissionPageSocketConnectCheck(private val viewModel: MainViewModel) : (Context) -> Boolean {
    override fun invoke(context: Context): Boolean {
        return viewModel.checkSocketConnect(context)
    }
}
