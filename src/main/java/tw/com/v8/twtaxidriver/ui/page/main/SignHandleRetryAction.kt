/*
 * Captures every argument signHandle needs so the call can be stored as a no-argument option
 * action and run later, as the re-upload prompt does.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.graphics.Bitmap

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

internal class SignHandleRetryAction(
    private val appState: MainPageState,
    private val missionPageState: MissionPageState,
    private val context: Context,
    private val driverState: DriverState,
    private val snapShot: suspend () -> Bitmap?,
    private val signType: SignType,
    private val job: Job,
    private val fareState: FareState
) : () -> Unit {
    /**
     * Each invocation forwards the captured values unchanged, so a retry uses the same job, fare
     * state and sign type as the first attempt.
     */
    override fun invoke(): Unit = signHandle(
        appState = appState,
        missionPageState = missionPageState,
        context = context,
        driverState = driverState,
        snapShot = snapShot,
        signType = signType,
        job = job,
        fareState = fareState
    )

}
