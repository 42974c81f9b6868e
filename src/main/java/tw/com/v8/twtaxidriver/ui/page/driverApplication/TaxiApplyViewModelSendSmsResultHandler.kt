/*
 * Applies a send-SMS result to the model: success stores the remaining send count and moves the
 * user to SMS authentication, while isSuccess other than true shows the server message as a
 * network error.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.text.TextUtils
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.model.StringResponse

internal class TaxiApplyViewModelSendSmsResultHandler(
    private val model: TaxiApplyViewModel,
    private val isReSent: Boolean,
): suspend (StringResponse?) -> Unit {
    override suspend operator fun invoke(response: StringResponse?) {
        // A null response is ignored, with no message or navigation.
        response?.apply {
            if (isSuccess == true) {
                // 剩餘次數
                result.let {
                    var limitReached = false
                    // Empty or null result gives 0; "-1" gives 0 and flags the limit; "3" stores
                    // 3.
                    model.smsSendData.remainingSendTime = if (TextUtils.isEmpty(it)) {
                        0
                    } else {
                        // 若剩餘次數小於0，代表已達上限
                        if((it?.toInt() ?: 0) < 0){
                            limitReached = true
                            0
                        } else {
                            it?.toInt() ?: 0
                        }
                    }
                    if (limitReached) {
                        model.showCertificationLimitReached(
                            context = model.context,
                            msg = msg ?: ""
                        )
                        // Returns from invoke, not just the lambda, since apply and let are
                        // inline, so input reset, timer and navigation are skipped.
                        return
                    }
                }
                // Input is reset on every success below the limit, even when the count is 0 and no
                // timer starts.
                model.smsSendData.inputInit()
                // 如果剩餘次數大於0，開始倒數計時器
                if(model.smsSendData.remainingSendTime > 0) {
                    model.smsSendData.startTimer()
                }

                // 提示已重新發送簡訊驗證碼
                if(isReSent){
                    model.toastMsgFlow.value = model.context.getString(R.string.sms_verification_code_resent)
                }

                // 若目前不在簡訊驗證頁，導向該頁
                if (model.navHostDestination() != "SMSAuthentication") {
                    model.navigateRoute("SMSAuthentication")
                }
            } else {
                model.showNetworkError(
                    errorMsg = msg ?: "",
                    context = model.context
                )
            }
        }
    }
}
