package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.SwipeButton
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.blueA7C3FB
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The confirm lambda is remembered per missionPageState, so recompositions pass the same callback
 * until that state object changes.
 */
@Composable
fun SlideAcceptBar(
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    fraction: Float = 0.5f
) {

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // The swipe stays disabled until the countdown reads exactly 0, so any other value,
        // including a negative one, keeps it locked.
        val isWaitTimeZero by rememberUpdatedState(
            newValue = missionAcceptState.acceptJobState.currentProBrowserTimeSec == 0,
        )

        // 滑動接單
        SwipeButton(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .align(Alignment.Center),
            label = when {
                // While counting, the label carries the seconds left, e.g. the accept word
                // followed by " (5)" at 5 seconds. At 0 it shows the plain word.
                isWaitTimeZero -> missionAcceptState.acceptJobState.acceptWord
                else -> missionAcceptState.acceptJobState.acceptWord + " (" + missionAcceptState.acceptJobState.currentProBrowserTimeSec + ")"
            },
            textColor = blue0A1F4A,
            backgroundColor = blueA7C3FB,
            swipeColor = blue2369F6,
            enabled = isWaitTimeZero,
            coroutineScope = coroutineScope,
            fraction = fraction,
            onConfirmEvent = remember(missionPageState) { { missionPageState.acceptMission() } },

            )
    }

}

/**
 * This emits a Row, a Text and a Divider straight into the caller's layout. Only the Row gets the
 * modifier.
 */
@Composable
fun EndAddressInfo(
    job: Job,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
        Box(modifier = Modifier.size(8.dp).background(color = gray9E9E9E, shape = CircleShape))
        Text(text = stringResource(id = R.string.task_title_end_address), modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp), color = gray9E9E9E, fontSize = fontFormat.otherTitleDp.dpToSp(), fontWeight = fontFormat.otherTitleWeight)
    }
    // A null end address shows as an empty line rather than failing.
    Text(text = job.endAddressValue ?: "", modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp).fillMaxWidth(), fontSize =  fontFormat.placeTextDp.dpToSp(), color = white, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)

    // A 1dp white rule with 12dp above and below.
    Divider(modifier = Modifier.padding(0.dp, 12.dp, 0.dp, 12.dp).fillMaxWidth().height(1.dp).background(color = white), startIndent = 0.dp)

}
