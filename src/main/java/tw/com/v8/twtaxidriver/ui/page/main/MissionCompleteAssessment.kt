/*
 * Forwards the start point, end point and distance, in that order, to
 * MainViewModel.assessmentPassenger as one callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class MissionCompleteAssessment(private val viewModel: MainViewModel) : (String, String, Float) -> Unit {
    override fun invoke(startPoint: String, endPoint: String, distance: Float) {
        viewModel.assessmentPassenger(startPoint, endPoint, distance)
    }
}
