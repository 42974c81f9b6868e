package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.Black0A0A0B

/**
 * Declared on RowScope so it can use the row's weight; it can only be called inside a Row.
 */
@Composable
fun RowScope.MissionAcceptContentSide(
    job: Job,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    jobState: AcceptJobState,
    isMissionAcceptSlide: Boolean,
    appState: MainPageState,
    modifier: Modifier = Modifier,
) {
    // weight(1f) gives this column the row width left after siblings with fixed widths.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .weight(1f)
            .fillMaxHeight()
            .background(Black0A0A0B)
    ) {
        //Task
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
        ) {
            //ref soft code
            val (
                acceptBoardNeedAreaRef,
                oneWhoNeedRef,
                stickRef,
                boardBackgroundRef) = createRefs()

            // All four references come from this ConstraintLayout's createRefs, so the call must
            // stay inside this block for the constraints to resolve.
            AcceptBoardNeedArea(
                job=job,
                state = missionPageState,
                state1 = jobState,
                state2 = missionAcceptState,
                reference = acceptBoardNeedAreaRef, // the thing we work on
                reference2 = stickRef, // full screen stick
                reference3 = boardBackgroundRef,
                reference1 = oneWhoNeedRef, //RefResource
                helperBottom = 14.5.dp,
                helperTop = 20.dp,
                helperStart = 16.dp
            )
        }

        // weight(1f) fills the height between the 90dp header and the 89dp bar, keeping the bar
        // pinned to the bottom.
        AcceptJobDetailArea(
            job=job,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            state = jobState,
            state1 = missionAcceptState,
        )

        //Slide bar
        if (isMissionAcceptSlide){
            SlideAcceptBar(
                state = missionAcceptState,
                state1 = missionPageState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .background(Black0A0A0B),
                scope = appState.coroutineScope,
                0.7f
            )
        }else {
            // Same 89dp height and background as the slide bar, so switching modes does not move
            // the content above.
            AcceptButton(
                state = missionAcceptState,
                state1 = missionPageState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .background(Black0A0A0B),
            )
        }
    }
}
