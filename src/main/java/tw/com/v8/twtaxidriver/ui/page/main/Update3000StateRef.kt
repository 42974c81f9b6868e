/*
 * Exposes MainViewModel.update3000State as a no-argument function object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class Update3000StateRef(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.update3000State()
    }
}
