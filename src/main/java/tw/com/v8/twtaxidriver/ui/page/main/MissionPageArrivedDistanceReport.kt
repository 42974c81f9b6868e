/*
 * Passes an Int distance unchanged to MainViewModel.sendArrivedDistanceReport as an (Int) -> Unit
 * callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionPageArrivedDistanceReport(private val viewModel: MainViewModel) : (Int) -> Unit {
    override fun invoke(distance: Int) {
        viewModel.sendArrivedDistanceReport(distance)
    }
}
