/*
 * Waits 15 seconds, and if the driver's signature check flag is still set, clears it and queues a
 * public message whose single option replays signHandle through SignHandleRetryAction with the
 * same arguments. The flag in DriverState is the only state that decides whether the prompt
 * appears.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.graphics.Bitmap

import kotlinx.coroutines.delay

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

// 延迟 15 秒后若仍需检查签名，则提示重新上传
internal suspend fun signHandleDelayedCheck(
    driverState: DriverState,
    context: Context,
    appState: MainPageState,
    missionPageState: MissionPageState,
    snapShot: suspend () -> Bitmap?,
    signType: SignType,
    job: Job,
    fareState: FareState
) {
    // The wait suspends rather than blocks, so cancelling the calling coroutine during these 15
    // seconds skips the prompt entirely.
    delay(timeMillis = 15_000)
    if (!driverState.isCheckSignature) return
    // The flag is cleared before the message is built, so another pending check that wakes later
    // returns early and only one prompt is queued per set flag.
    driverState.isCheckSignature = false

    val title = context.getString(R.string.re_upload)
    val body = context.getString(R.string.re_upload_des)
    val option = PublicMsgOption(
        optionText = context.getString(R.string.re_upload),
        optionAction = SignHandleRetryAction(
            appState = appState,
            missionPageState = missionPageState,
            context = context,
            driverState = driverState,
            snapShot = snapShot,
            signType = signType,
            job = job,
            fareState = fareState
        )

    )
    // The message title and its option label come from the same string resource.
    PublicMsgManager.addBasicMsg(
        msg = PublicMsg.createMsg(
            title = title,
            msg = body,
            firstOption = option
        )
    )
}
