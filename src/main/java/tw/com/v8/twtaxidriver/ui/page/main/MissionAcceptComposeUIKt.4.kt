package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun HorizontalMissionAcceptReverseScreen(
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    modifier: Modifier = Modifier
) {
    // Read once per composition, so the board and both lists show the same job snapshot.
    val acceptJob = missionAcceptState.acceptJob
    val acceptJobState = missionAcceptState.acceptJobState
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonAcceptReverseBoard(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            acceptJob,
            acceptJobState,
            missionPageState,
            missionAcceptState
        )
        // weight(1f) gives this row only the height left after the fixed 90dp board and 89dp
        // button, so the button stays on screen however long the details are.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.4 and 0.6 weights split the row width. For example, a 1000dp row gives 400dp
            // and 600dp, each including its own padding, with a 16dp gap between the lists.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .weight(0.4f)
            ) {
                missionAcceptReverseDetailFront(
                    job = acceptJob,
                    jobState = acceptJobState
                )
                // Keys only need to be unique within one LazyColumn. A duplicate key in the same
                // list throws at runtime.
                item(
                    key = "bottomFrontSpace"
                ) {

                }
            }
            LazyColumn(
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .weight(0.6f)
            ) {
                missionAcceptReverseDetailBack(
                    job = acceptJob,
                    jobState = acceptJobState,
                    missionAcceptState = missionAcceptState
                )
                item(
                    key = "bottomBackSpace"
                ) {

                }
            }
        }
        AcceptButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .background(black0A0A0B),
            missionAcceptState,
            missionPageState,
        )
    }
    // This is composed after the Column rather than inside it, so it is not part of the vertical
    // layout.
    CheckServiceResponse(missionAcceptState = missionAcceptState)
}

@Composable
fun PassengerNameInfo(
    name: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // The label comes from resources and sits above the raw name. Sizes go through dpToSp, so
        // fontFormat values are in dp.
        Text(
            text = stringResource(R.string.task_title_passenger_name),
            color = gray9E9E9E,
            fontSize = fontFormat.otherTitleDp.dpToSp(),
            fontWeight = fontFormat.otherTitleWeight
        )
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth(),
            color = white,
            fontSize = fontFormat.commonTextDp.dpToSp()
        )
    }
}
