/*
 * Renders the next-step label inside a button row and colours it according to whether the mission
 * state reports the start mileage as entered.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun RowScope.VehicleInspectionButtonText(
    missionPageState: MissionPageState
) {
    // The label turns white once isInputStartMiles is true and stays gray otherwise, so the same
    // text changes look as soon as that flag flips.
    Text(
        text = stringResource(id = R.string.next_step),
        color = if (missionPageState.isInputStartMiles) white else gray757575,
        fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Medium
    )
}
