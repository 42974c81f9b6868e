/*
 * Exposes MainViewModel.reUpdateVer8State as a no-argument function object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class ReUpdateVer8StateAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reUpdateVer8State()
    }
}
