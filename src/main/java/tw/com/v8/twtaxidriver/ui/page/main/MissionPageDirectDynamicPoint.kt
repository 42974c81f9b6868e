/*
 * A no-argument function object that calls viewModel.requestDirectDynamicPoint.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MissionPageDirectDynamicPoint(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.requestDirectDynamicPoint()
    }
}
