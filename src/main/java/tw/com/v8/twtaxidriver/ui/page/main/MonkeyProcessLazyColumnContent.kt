package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.mission.DrivingProcessState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData

/**
 * Builds the content of the LazyColumn used in the MonkeyProcessScreen.
 *
 * @param context The context of the application.
 * @param appState The state of the application.
 * @param job The job associated with the current monkey process.
 * @param drivingProcessState The state of the driving process.
 * @param navigationDataList The list of navigation data.
 * @param missionPageState The state of the mission page.
 * @param cannedMessageEditState The state of the canned message edit.
 */
fun MonkeyProcessLazyColumnContent(
    context: Context,
    appState: MainPageState,
    job: Job,
    drivingProcessState: DrivingProcessState,
    navigationDataList: List<NavigationData>,
    missionPageState: MissionPageState,
    cannedMessageEditState: CannedMessageEditState,
) = fun LazyListScope.() {
    // Calling this only captures the arguments and returns a LazyListScope extension; nothing is
    // emitted until that lambda runs inside a LazyColumn content block. A lambda built earlier
    // keeps the state objects it captured then.
    commonMonkeyProcessInfo(
        context,
        appState,
        job,
        drivingProcessState,
        navigationDataList,
        missionPageState,
        cannedMessageEditState,
    )
}
