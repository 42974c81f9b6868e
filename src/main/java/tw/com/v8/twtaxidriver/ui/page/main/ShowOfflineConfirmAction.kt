/*
 * Builds the confirmation message shown when the offline label is tapped and queues it through
 * PublicMsgManager. The message depends on the display state. Only the confirming option carries
 * the action that changes state, so nothing switches until the driver picks that option.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

internal class ShowOfflineConfirmAction(private val driverState: DriverState, private val context: Context, private val mainSheetState: MainSheetState, private val appState: MainPageState, private val eventManager: AnalyticsService) : () -> Unit {
    override fun invoke() {
        // While ride sharing, the message asks about closing ride sharing. The no-action "not now"
        // option is listed first, and the "switch state" option runs
        // ConfirmRideSharingCloseAction.
        if (driverState.displayState == TaxiDisplayState.Ridesharing) {
            PublicMsgManager.addBasicMsg(PublicMsg.createMsg(context.getString(R.string.ride_sharing_msg_title_close), context.getString(R.string.ride_sharing_msg_close), false, PublicMsgOption(context.getString(R.string.not_now)), PublicMsgOption(context.getString(R.string.switch_state), ConfirmRideSharingCloseAction(driverState, mainSheetState, appState, context, eventManager))))
        } else {
            // In any other state the order is reversed: "immediately switch" comes first and runs
            // ExitScheduleOrSwitchOfflineAction, and the no-action "not now" comes second.
            PublicMsgManager.addBasicMsg(PublicMsg.createMsg(context.getString(R.string.offline), context.getString(R.string.offline_confirm), false, PublicMsgOption(context.getString(R.string.immediately_switch), ExitScheduleOrSwitchOfflineAction(driverState, mainSheetState, appState, context, eventManager)), PublicMsgOption(context.getString(R.string.not_now))))
        }
    }
}
