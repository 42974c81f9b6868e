/*
 * Wraps one call to signHandle in a no-argument action, binding the page states, context, driver
 * state, job, fare state and sign type at construction.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

/**
 * snapShot is a shared mutable holder whose element is read only when invoke runs, so a capture
 * function stored after construction is the one used.
 */
class SignHandleAction(
    private val appState: MainPageState,
    private val missionPageState: MissionPageState,
    private val context: Context,
    private val driverState: DriverState,
    private val snapShot: Ref.ObjectRef<suspend () -> Bitmap?>,
    private val signType: SignType,
    private val job: Job,
    private val fareState: FareState,
) : () -> Unit {
    override fun invoke() {
        // Passes the current snapshot function itself; signHandle takes the picture
        signHandle(
            appState = appState,
            missionPageState = missionPageState,
            context = context,
            driverState = driverState,
            snapShot = snapShot.element,
            signType = signType,
            job = job,
            fareState = fareState,
        )
    }
}
