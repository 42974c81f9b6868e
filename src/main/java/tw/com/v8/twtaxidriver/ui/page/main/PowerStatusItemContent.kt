/*
 * Draws a red failure heading and, below it, a rounded gray card listing the power-failure options
 * from the mission page state. Each option row works as a single choice: tapping the row or its
 * radio icon writes that option into the state's selected power field. The icon shows as checked
 * when the selected value equals the row's option. The selection lives only in the shared state
 * object, and this composable keeps nothing of its own beyond remembered click lambdas.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import tw.com.v8.twtaxidriver.ui.theme.GrayD2D6D9
import tw.com.v8.twtaxidriver.ui.theme.grayF5F5F5
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

/**
 * Takes the whole state rather than separate values and callbacks, because it both reads the
 * option list and writes the selection.
 */
@Composable
internal fun LazyItemScope.PowerStatusItemContent(
    missionPageState: MissionPageState,
) {
    // Heading row: an 8dp red dot followed by the failure text, with 24dp of top padding and no
    // bottom padding.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 0.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Box(modifier = Modifier
                .size(8.dp)
                .background(
                    color = redEB3B21,
                    shape = CircleShape
                ))
            Text(
                text = stringResource(id = R.string.result_fail),
                fontSize = dpToSp(dp = 22.dp),
                color = redEB3B21,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 4.dp)
            )
        })
    // Padding comes before background here, so the gray rounded fill is inset 16dp on each side
    // and does not reach the edges.
    Column(modifier = Modifier
        .padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 0.dp
        )
        .fillMaxWidth()
        .background(
            color = grayF5F5F5,
            shape = RoundedCornerShape(12.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            missionPageState.reportPowerFailList.forEachIndexed { index, reportPowerOption ->
                val onSelectPower =
                    remember(missionPageState, reportPowerOption) {
                        {
                            // The lambda is remembered with the state and the option as keys, so
                            // each row keeps the same click callback across recompositions. The
                            // radio icon's checked flag below compares against the value set here.
                            missionPageState.reportPowerSelect = reportPowerOption
                        }
                    }
                // Clickable comes before padding, so the 12dp padding is part of the touch area.
                // The text's weight takes the free width and pushes the radio icon to the end. The
                // icon's onCheck ignores its Boolean and sets the same selection as the row.
                Row(modifier = Modifier
                    .clickable(onClick = onSelectPower)
                    .padding(12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, content = {
                    Text(text = reportPowerOption.name,
                        fontSize = dpToSp(dp = 20.dp),
                        color = black, fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(12.dp)
                            .weight(1f))

                    RadioButtonIcon(isCheck = missionPageState.reportPowerSelect == reportPowerOption, modifier = Modifier.padding(
                        start = 12.dp
                    ),
                        onCheck = remember(missionPageState, reportPowerOption) { { _: Boolean -> missionPageState.reportPowerSelect = reportPowerOption } })
                })

                // With options A, B and C, dividers follow A and B (indices 0 and 1) but not C
                // (lastIndex 2). An empty list leaves an empty card.
                if (index != missionPageState.reportPowerFailList.lastIndex) Divider(
                    color = GrayD2D6D9,
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                )
            }
        })
}
