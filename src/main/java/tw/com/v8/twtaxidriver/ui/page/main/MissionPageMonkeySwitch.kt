/*
 * Passes an Int switch value unchanged to MainViewModel.monkeySwitch as an (Int) -> Unit callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionPageMonkeySwitch(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(monkeySwitch: Int) {
        viewModel.monkeySwitch(monkeySwitch)
    }
}
