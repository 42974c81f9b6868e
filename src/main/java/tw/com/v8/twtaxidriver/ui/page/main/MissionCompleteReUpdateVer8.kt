/*
 * Another no-argument wrapper around MainViewModel.reUpdateVer8State that forwards each call
 * unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionCompleteReUpdateVer8(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reUpdateVer8State()
    }
}
