package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.Black0A0A0B

// Reverse mission accept screen: the top area, the accept button and the job list
// inside a constraint layout below the status bar.
@Composable
fun MissionAcceptReverseScreen(
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    modifier: Modifier = Modifier,
) {
    val job = missionAcceptState.acceptJob
    val acceptJobState = missionAcceptState.acceptJobState

    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    appState.SecureStateUpdate(false)
    // The background comes before statusBarsPadding, so the dark color also fills behind the
    // status bar while the children start below it.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(Black0A0A0B)
            .statusBarsPadding()
    ) {
        // The list is placed relative to the other two refs, so both must stay anchored to the
        // parent.
        val (topArea, acceptArea, list) = createRefs()

        // Top Area
        CommonAcceptReverseBoard(
            Modifier
                .fillMaxWidth()
                .height(90.dp)
                .constrainAs(topArea) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            job,
            acceptJobState,
            missionPageState,
            missionAcceptState,
        )

        // Accept
        AcceptButton(
            Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(acceptArea) {
                    // The button is pinned to the parent's bottom, so it stays in place however
                    // long the list is.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(Black0A0A0B),
            missionAcceptState,
            missionPageState
        )

        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(topArea.bottom)
                    bottom.linkTo(acceptArea.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The list gets exactly the space left between the 90dp top area and the 89dp
                    // button. Without fillToConstraints it sizes to its content, so a long list
                    // would run under the button.
                    height = Dimension.fillToConstraints
                },
            content = {
                listContent(job, acceptJobState, missionAcceptState)
            }
        )
    }

    CheckServiceResponse(missionAcceptState)
}
