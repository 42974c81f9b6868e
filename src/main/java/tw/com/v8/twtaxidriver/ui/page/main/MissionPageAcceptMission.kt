/*
 * A function object that forwards a mission id and an integer value to viewModel.acceptMission.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class MissionPageAcceptMission(
    private val viewModel: MainViewModel
) : (String, Int) -> Unit {
    override fun invoke(missionId: String, value: Int) {
        viewModel.acceptMission(missionId, value)
    }
}
