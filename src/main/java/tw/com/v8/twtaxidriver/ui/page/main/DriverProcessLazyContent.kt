/*
 * Adds the list items for an active driving job to a lazy column. In the mission-arrive state,
 * when the job's request type is not in notCheckTimeList, a rounded gray card showing the
 * passenger waiting time comes first. The shared commonDrivingProcessInfo items always follow.
 * Every input is captured at construction, and the waiting text is read from missionPageState
 * while the item composes.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF

internal class DriverProcessLazyContent(
    private val mainScreenState: MainScreenState,
    private val job: Job,
    private val context: Context,
    private val appState: MainPageState,
    private val drivingProcessState: DrivingProcessState,
    private val missionPageState: MissionPageState,
    private val navigationDataList: List<NavigationData>,
    private val cannedMessageEditState: CannedMessageEditState

) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null jobExInfo gives a null requireType, which passes this check unless
        // notCheckTimeList itself contains null, so the card is shown.
        if (mainScreenState == MainScreenState.MissionArrive &&
            job.jobExInfo?.requireType !in notCheckTimeList
        ) {
            // The fixed key keeps the card's identity stable across recompositions; lazy lists
            // require item keys to be unique, so no other item in this list may reuse it.
            lazyColumn.item(key = "waitPassengers") {
                // Modifier order matters here: the horizontal padding comes before the background,
                // so the card is inset 16dp from the list edges, and the last padding spaces the
                // text inside the card.
                Column(
                    Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp)
                        .background(grayEDEEEF, shape = RoundedCornerShape(16.dp))
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.mission_waiting_passengers),
                        color = black,
                        fontSize = 16.dp.dpToSp()
                    )
                    // Shows missionPageState's preformatted waiting time as is; no formatting is
                    // done here.
                    Text(
                        text = missionPageState.waitTimeStr,
                        color = black,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = 44.dp.dpToSp()
                    )
                }
            }
        }
        // Called after the optional card, so the card, when present, stays at the top of the list.
        lazyColumn.commonDrivingProcessInfo(
            context,
            appState,
            drivingProcessState,
            mainScreenState,
            missionPageState,
            navigationDataList,
            cannedMessageEditState,
            job
        )
    }
}
