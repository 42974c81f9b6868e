/*
 * Reads a password-check response and logs it as JSON. On a valid result it stores the OTP on the
 * state and sets the caller's isCheckSuccess flag; otherwise it shows an error message.
 */
package tw.com.v8.twtaxidriver.ui.state

import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.CheckPasswordResponse

/**
 * 处理检查密码响应数据
 * 
 * @param state 会员信息页面状态
 * @param response 检查密码响应
 * @param isCheckSuccess 是否检查成功（输出参数）
 */
internal fun handleCheckPasswordResponse(
    state: MemberInfoPageState,
    response: CheckPasswordResponse?,
    isCheckSuccess: Ref.BooleanRef
) {
    // A null response does nothing, so the flag keeps whatever value the caller gave it.
    response?.let {
        state.viewModel.log.info("checkPassword response: ${Gson().toJson(it)}")
        // isSuccess is nullable, so a null value counts as failure and takes the msg branch.
        if (it.isSuccess == true) {
            val result = it.result
            if (result != null && result.valid) {
                // 密码验证成功
                state.otp = result.otp
                isCheckSuccess.element = true
            } else {
                // 密码验证失败
                val errorMessage = state.viewModel.getContext().getString(
                    R.string.original_password_wrong_please_input_correct
                )
                state.showNetworkError(errorMessage)
            }
        } else {
            // API 返回错误
            state.showNetworkError(it.msg.orEmpty())
        }
    }
}
