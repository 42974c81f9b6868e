/*
 * Acts on an SMS-code check reply: a success with a non-empty result stores it as the JWT and
 * opens the next page; otherwise the reply's message is shown as an error.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.text.TextUtils
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.StringResponse

internal class SmsCodeVerityResultHandler(
    private val model: TaxiApplyViewModel
) : suspend (StringResponse?) -> Unit {
    override suspend fun invoke(response: StringResponse?) {
        // A null reply does nothing here.
        if (response != null) {
            if (response.isSuccess == true) {
                if (TextUtils.isEmpty(response.result)) {
                    model.showNetworkError((response.msg ?: ""), model.getContext())
                } else {
                    model.preferenceHelper.setJWTToken(response.result ?: "")
                    val serId = model.serId
                    // A non-empty serId leads to the data upload page, otherwise to the write
                    // page.
                    if (!TextUtils.isEmpty(serId)) {
                        model.enterDataUploadPageHandle()
                    } else {
                        model.enterWritePageHandle()
                    }
                }
            } else {
                model.showNetworkError((response.msg ?: ""), model.getContext())
            }
        }
    }
}
