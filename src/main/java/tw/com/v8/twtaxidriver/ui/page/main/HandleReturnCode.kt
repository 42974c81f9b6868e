/*
 * Handles the server's reply to a mission action, sent as a JSON array. Index 1 is the action
 * type, index 2 a "Y" success flag, index 3 an error code and index 7 extra data. On success, type
 * 1 stores a no-show countdown on the current job and closes the bottom sheet. Type 3 shows a
 * cancel-fee dialog when data exists and cancels the mission, and other types do nothing. On
 * failure a message is queued, and some error codes also cancel the mission.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption

/**
 * 處理任務執行回應
 */
internal fun handleReturnCode(
    body: String,
    context: Context,
    model: MainViewModel
) {
    val jsonData = JSONArray(body)
    val returnCodeType: Int = jsonData.getInt(1)
    val isSuccess = jsonData.getString(2)
    val driverCancelReturnDataVanString = jsonData.optString(7)
    if (isSuccess == "Y") {
        when (returnCodeType) {
            1 -> {
                // optString gives "" when index 7 is absent, so an empty or non-object value makes
                // this throw out of the function.
                val jobExJson = JSONObject(driverCancelReturnDataVanString)
                val noShowLeftSec = jobExJson.getInt("NoShowLeftSec")
                ApplicationStateManager.job?.noShowLeftSec = noShowLeftSec
                model.mainBottomSheetDialogState.dismissDialog()
            }

            3 -> {
                if (driverCancelReturnDataVanString.isNotEmpty()) {
                    model.showCancelFeeDialog(driverCancelReturnDataVanString)
                }
                model.missionCancel()
            }
        }
    } else {
        val errorCode: Int = jsonData.getInt(3)
        val stringArray = context.resources.getStringArray(R.array.return_code)
        // Codes outside the array, such as -1 or lastIndex + 1, fall back to the default feedback
        // message.
        val errorMsg = if (errorCode >= 0 && errorCode <= stringArray.lastIndex) stringArray[errorCode] else model.getContext().getString(
            R.string.mission_execute_feedback_default_msg
        )
        // For codes 1, 2, 4 and 5 the title becomes mission_cancel. The mission is cancelled after
        // the message is queued.
        val isExecuteFeedback = errorCode == 1 || errorCode == 2 || errorCode == 4 || errorCode == 5
        val title = model.getContext().getString(
            if (isExecuteFeedback) {
                R.string.mission_cancel
            } else {
                R.string.mission_execute_feedback
            }
        )
        val primaryText = model.getContext().getString(R.string.confirm)
        val msg = PublicMsg.createMsg(
            title = title,
            msg = errorMsg,
            firstOption = PublicMsgOption(primaryText)
        )
        PublicMsgManager.addBasicMsg(msg)
        if (isExecuteFeedback) {
            model.missionCancel()
        }
    }
}
