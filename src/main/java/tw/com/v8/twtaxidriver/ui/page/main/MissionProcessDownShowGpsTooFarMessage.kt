/*
 * Callback that builds a public message from the GPS-too-far title and message string resources,
 * with a single confirm option, and hands it to PublicMsgManager.addBasicMsg.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

/**
 * Keeps the Context only to resolve those string resources each time it is invoked.
 */
class MissionProcessDownShowGpsTooFarMessage(
    private val context: Context
): Function0<Unit> {
    override fun invoke() {
        // Only title, message and the confirm option are given; the rest keep their defaults
        PublicMsgManager.addBasicMsg(
            PublicMsg.createMsg(
            context.getString(R.string.gps_too_far_title),
            context.getString(R.string.gps_too_far_message),
            firstOption = PublicMsgOption(
                context.getString(R.string.confirm_msg)
            ))
        )
    }
}
