package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.Black0A0A0B

// Mission accept screen: a title area on top, the job detail area in the middle
// and the bottom section below it.
@Composable
fun MissionAcceptMonkeyScreen(
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    isMissionAcceptSlide: Boolean,
    modifier: Modifier = Modifier,
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    val boBody = missionAcceptState.acceptJob
    val acceptState = missionAcceptState.acceptJobState

    ConstraintLayout(
        modifier
            .fillMaxSize()
            .background(Black0A0A0B)
            .statusBarsPadding()
    ) {
        val (cmdInfoTitle, cmdBottomDashboard, cmdDashboard) = createRefs()
        // The title area has a fixed height of 95dp, which sets the top edge of the detail area.
        ConstraintLayout(Modifier.fillMaxWidth().height(95.dp).constrainAs(cmdInfoTitle) {
            top.linkTo(parent.top)
        }) {
            monkeyScreenNestedContent(missionAcceptState, missionPageState, boBody, acceptState)
        }
        // The bottom section constrains itself with cmdBottomDashboard, and the detail area below
        // links its bottom to that ref.
        AcceptNormalMissionBottom(isMissionAcceptSlide, cmdBottomDashboard, missionAcceptState, missionPageState, appState)
        // The constraint lambda is remembered and keyed on both refs, so it is rebuilt only when
        // either ref changes.
        AcceptJobDetailArea(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(cmdDashboard, remember<ConstrainScope.() -> Unit>(cmdInfoTitle, cmdBottomDashboard) {
                    {
                        top.linkTo(cmdInfoTitle.bottom)
                        bottom.linkTo(cmdBottomDashboard.top)
                        // The detail area's height is stretched to fill the space between the
                        // title and the bottom section, so it grows or shrinks with whatever
                        // height the bottom section takes.
                        height = Dimension.fillToConstraints
                    }
                }),
            boBody,
            acceptState,
            missionAcceptState,
        )
    }
    CheckServiceResponse(missionAcceptState)
}
