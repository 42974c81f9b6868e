/*
 * Builds password-reset requests from teamId, id, OTP and the new password, and sends them through
 * ForgetPwdApi. Each Response is returned unchanged and is not checked here.
 */
package tw.com.v8.twtaxidriver.repository

import retrofit2.Response

import tw.com.v8.twtaxidriver.api.ForgetPwdApi
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.CheckSmsRequest
import tw.com.v8.twtaxidriver.model.ReSetPwdRequest
import tw.com.v8.twtaxidriver.model.SendSmsRequest
import tw.com.v8.twtaxidriver.model.SendSmsResult

class ForgetPwdRepository(private val api: ForgetPwdApi) {

    suspend fun sendSMS(teamId: String, id: String)
            : Response<SendSmsResult> = api.sendSMS(SendSmsRequest(teamId, id))

    suspend fun checkSms(teamId: String, id: String, otp: String)
            : Response<BaseModResponse> = api.checkSms(CheckSmsRequest(teamId, id, otp))

    /**
     * The first field of ReSetPwdRequest is always 1 here. Arguments go in the order teamId, id,
     * pwd, otp.
     */
    suspend fun reSetPwd(teamId: String, id: String, pwd: String, otp: String)
            : Response<BaseModResponse> = api.reSetPwd(ReSetPwdRequest(1, teamId, id, pwd, otp))
}
