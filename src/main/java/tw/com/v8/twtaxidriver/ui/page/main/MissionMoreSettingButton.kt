/*
 * Provides the overflow button in the mission screen's app-bar row. A click asks
 * MainBottomSheetDialogState to open the mission settings dialog for the current job, screen state
 * and mission state. It also hands the dialog a callback that navigates back through the shared
 * navigation controller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class MissionMoreSettingButton(
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val job: Job,
    private val mainScreenState: MainScreenState,
    private val missionPageState: MissionPageState,
    private val appState: MainPageState

) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        IconButton(onClick = {
            mainBottomSheetDialogState.showMissionMoreSettingDialog(
                job,
                mainScreenState,
                missionPageState
            ) {
                // Passed to the dialog rather than run on click, so leaving the page happens only
                // if the dialog invokes this callback.
                appState.navController.navigateUp()
            }
        }) {
            Icon(
                painterResource(id = R.drawable.ic_more_vert_white),
                contentDescription = stringResource(R.string.setting),
            )
        }
    }
}
