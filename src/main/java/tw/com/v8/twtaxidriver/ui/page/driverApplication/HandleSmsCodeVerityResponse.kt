/*
 * Handles the SMS code check result. A success with a non-empty result marks the code as checked
 * and stores result as the JWT token. It then opens the data upload page when serId is set, or the
 * write page otherwise.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.text.TextUtils
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.StringResponse

internal fun handleSmsCodeVerityResponse(
    model: ChauffeurApplyViewModel,
    response: StringResponse?
) {
    if (response == null) {
        return
    }

    if (response.isSuccess == true) {
        // A success with an empty result is treated like a failure.
        if (TextUtils.isEmpty(response.result)) {
            model.showNetworkError(response.msg ?: "", model.getContext())
        } else {
            model.smsCodeCheckOk = true
            model.preferenceHelper.setJWTToken(response.result ?: "")
            if (!TextUtils.isEmpty(model.serId)) {
                model.enterDataUploadPageHandle()
            } else {
                model.enterWritePageHandle()
            }
        }
    } else {
        model.showNetworkError(response.msg ?: "", model.getContext())
    }
}
