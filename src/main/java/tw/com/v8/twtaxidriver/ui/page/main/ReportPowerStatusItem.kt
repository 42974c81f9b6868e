/*
 * Renders one lazy-list item for the mission page: a green dot beside a bold success heading, then
 * a rounded gray panel with one row per option in the state's success list. Tapping a row or
 * checking its radio icon writes that option into missionPageState.reportPowerSelect. Each radio
 * shows as checked only when its option equals that selection, so the rows act as a single-choice
 * group.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.grayF5F5F5
import tw.com.v8.twtaxidriver.ui.theme.green0EA465

internal class ReportPowerStatusItem(private val missionPageState : MissionPageState) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(scope : LazyItemScope) {
		// Success icon & text.
		Row(
			modifier = Modifier.fillMaxWidth().padding(
				start = 16.dp, top = 12.dp, bottom = 0.dp, end = 16.dp
			), verticalAlignment = Alignment.CenterVertically
		) {
			Box(
				modifier = Modifier.size(8.dp).background(shape = CircleShape, color = green0EA465)
			)
			Text(
				modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp),
				text = stringResource(R.string.result_success),
				fontWeight = FontWeight.Bold,
				fontSize = 22.dp.dpToSp(),
				color = green0EA465
			)
		}
		// Success list.
		Column(
			modifier = Modifier.padding(16.dp, 4.dp, 16.dp, 0.dp).fillMaxWidth().background(
				shape = RoundedCornerShape(12.dp), color = grayF5F5F5
			)
		) {
			// Rows follow the list order, and an empty success list leaves the panel with no rows
			// while the heading still shows.
			for (reportPowerOption in missionPageState.reportPowerSuccessList) {
				// Keyed on both the state and the option, so the same handler instance is reused
				// across recompositions and is rebuilt only when either key changes.
				val onClick = remember(missionPageState, reportPowerOption) {
					ReportPowerSelectAction(missionPageState, reportPowerOption)
				}
				Row(
					modifier = Modifier.clickable(onClick = onClick).padding(
						12.dp
					), verticalAlignment = Alignment.CenterVertically
				) {
					Text(
						modifier = Modifier.padding(12.dp).weight(1.0f),
						text = reportPowerOption.name,
						fontWeight = FontWeight.Medium,
						fontSize = 20.dp.dpToSp(),
						color = black
					)
					// Unlike the row click, this callback ignores an unchecked (false) event, so
					// the radio can set the selection but never clear it.
					val onCheckedChange = remember(missionPageState, reportPowerOption) {
						ReportPowerSelectChanged(missionPageState, reportPowerOption)
					}
					// Checked when this option equals the current selection; for example,
					// selecting the second option leaves the first unchecked on the next redraw.
					RadioButtonIcon(
						isCheck = missionPageState.reportPowerSelect == reportPowerOption,
						modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp),
						onCheck = onCheckedChange
					)
				}
			}
		}
	}
}
