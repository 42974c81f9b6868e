/*
 * Applies a send-SMS result to the view model's smsSendData. A success sets the remaining send
 * count from result, resets the input, starts the timer when sends remain, shows a toast on resend
 * and opens the SMSAuthentication route. A failure shows a network error, and a null response does
 * nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.text.TextUtils
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.StringResponse

internal suspend fun handleSendSmsResponse(
    model: ChauffeurApplyViewModel,
    response: StringResponse?,
    isReSent: Boolean
) {
    if (response == null) {
        return
    }

    if (response.isSuccess == true) {
        val smsSendData = response.result
        // An empty result counts as zero remaining sends. For example, "3" stores 3 and starts the
        // timer, while "-1" shows the limit dialog and returns before the input reset and
        // navigation.
        model.smsSendData.remainingSendTime = if (TextUtils.isEmpty(smsSendData)) {
            0
        } else {
            val sendTime = (smsSendData?.toInt() ?: 0)
            // A negative count means the sending limit has been reached
            if (sendTime < 0) {
                model.smsSendData.remainingSendTime = 0
                model.showCertificationLimitReached(
                    model.getContext(),
                    response.msg ?: ""
                )
                return
            }
            smsSendData?.toInt() ?: 0
        }

        model.smsSendData.inputInit()

        if (model.smsSendData.remainingSendTime > 0) {
            model.smsSendData.startTimer()
        }
        if (isReSent) {
            model.toastMsgFlow.value = model.getContext().getString(R.string.sms_verification_code_resent)
        }
        // Navigates only when not already there, so a resend keeps the current screen.
        if (model.navHostDestination() != "SMSAuthentication") {
            model.navigateRoute("SMSAuthentication")
        }
    } else {
        model.showNetworkError(response.msg ?: "", model.getContext())
    }
}
