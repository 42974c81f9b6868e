/*
 * Wraps MainViewModel.reUpdateVer8State as a no-argument function object that forwards each call.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class DrunkDrivingReUpdateVer8(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reUpdateVer8State()
    }
}
