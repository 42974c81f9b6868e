/*
 * Covers the forgotten-password flow without a DispatchToken: sendSMS requests a code, checkSms
 * verifies it, and reSetPwd sets the new password. reSetPwd uses the same endpoint and body type
 * as DispatchWebApi.reSetPwd.
 */
package tw.com.v8.twtaxidriver.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.CheckSmsRequest
import tw.com.v8.twtaxidriver.model.ReSetPwdRequest
import tw.com.v8.twtaxidriver.model.SendSmsRequest
import tw.com.v8.twtaxidriver.model.SendSmsResult

/**
 * Each path here lacks a leading slash and so resolves against the base URL's path.
 */
interface ForgetPwdApi {

    // 發送簡訊驗證碼
    @POST("api/password/SendSMS")
    suspend fun sendSMS(
        @Body body: SendSmsRequest
    ): Response<SendSmsResult>

    // 確認簡訊驗證碼
    @POST("api/Password/CheckSMS")
    suspend fun checkSms(
        @Body body: CheckSmsRequest
    ): Response<BaseModResponse>

    // 重設密碼
    @POST("api/Password/Reset")
    suspend fun reSetPwd(
        @Body body: ReSetPwdRequest
    ): Response<BaseModResponse>
}
