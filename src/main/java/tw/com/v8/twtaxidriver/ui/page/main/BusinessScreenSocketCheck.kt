/*
 * Adapts viewModel.checkSocketConnect to a Function1, passing the given Context through and
 * returning its Boolean result unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context

internal class BusinessScreenSocketCheck(
    private val viewModel: MainViewModel,
) : Function1<Context, Boolean> {
    override fun invoke(param: Context): Boolean =
        viewModel.checkSocketConnect(param)
}
