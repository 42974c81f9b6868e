/*
 * No-argument function object that forwards each call to MainViewModel.update3000State.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionCompleteUpdate3000(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.update3000State()
    }
}
