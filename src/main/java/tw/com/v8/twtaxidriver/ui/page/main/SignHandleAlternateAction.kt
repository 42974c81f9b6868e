/*
 * Wraps a signHandle call as a no-argument action, forwarding the same arguments that
 * SignHandleAction forwards.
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
 * Holds the arguments for that call; none of them is changed here.
 */
class SignHandleAlternateAction(
    private val appState: MainPageState,
    private val missionPageState: MissionPageState,
    private val context: Context,
    private val driverState: DriverState,
    private val snapShot: Ref.ObjectRef<suspend () -> Bitmap?>,
    private val signType: SignType,
    private val job: Job,
    private val fareState: FareState,
) : () -> Unit {
    /**
     * Reading snapShot.element at call time picks up whatever capture function the shared holder
     * contains then, not at construction.
     */
    override fun invoke() {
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
