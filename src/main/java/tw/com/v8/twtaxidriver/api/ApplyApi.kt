/*
 * Declares the Retrofit endpoints of the driver application flows: agent (AgentApply), taxi
 * (TaxiApply) and the shared DriverApply checks. Each is a suspend call that returns the raw
 * Retrofit Response, so an HTTP error status comes back for the caller to inspect instead of being
 * thrown. Calls that need the user's session take the DispatchToken header as an explicit
 * argument. City lists, system info, SMS/OTP checks, status and audit queries send only a body or
 * nothing. Paths with a leading slash resolve from the host root and those without from the base
 * URL's path; both give the same address only when the base URL has no path.
 */
package tw.com.v8.twtaxidriver.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.ApplySendSMSRequest
import tw.com.v8.twtaxidriver.model.ChauffeurUploadInfo
import tw.com.v8.twtaxidriver.model.CheckIsAgentAuditedResponse
import tw.com.v8.twtaxidriver.model.CheckJWTRequest
import tw.com.v8.twtaxidriver.model.CheckJWTResponse
import tw.com.v8.twtaxidriver.model.CheckOTPRequest
import tw.com.v8.twtaxidriver.model.DriverStatusResponse
import tw.com.v8.twtaxidriver.model.GetAgentDriverStatusRequest
import tw.com.v8.twtaxidriver.model.GetMemberInfoRequest
import tw.com.v8.twtaxidriver.model.GetMemberInfoResponse
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse
import tw.com.v8.twtaxidriver.model.GetTaxiDriverStatusRequest
import tw.com.v8.twtaxidriver.model.SimpleGetCitiesResponse
import tw.com.v8.twtaxidriver.model.StringResponse
import tw.com.v8.twtaxidriver.model.TaxiGetMemberInfoRequest
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse
import tw.com.v8.twtaxidriver.model.UploadLicenseRequest
import tw.com.v8.twtaxidriver.model.UploadRenewLicenseRequest
import tw.com.v8.twtaxidriver.model.WriteMemberInfoRequest
import tw.com.v8.twtaxidriver.model.WriteTaxiBasicInfoRequest

interface ApplyApi {

    /**
     * Overloads the taxi uploadLicense below, and Kotlin picks between them by argument type. A
     * ChauffeurUploadInfo goes to AgentApply and returns BaseModResponse, while an
     * UploadLicenseRequest goes to TaxiApply and returns StringResponse.
     */
    @POST("api/AgentApply/UploadLicense")
    suspend fun uploadLicense(
        @Body body: ChauffeurUploadInfo,// 上傳資料
        @Header("DispatchToken") token: String
    ): Response<BaseModResponse>

    // 計程車更換牌照用
    @POST("/api/TaxiApply/UploadRenewLicense")
    suspend fun uploadRenewLicense(
        @Body body: UploadRenewLicenseRequest,// 上傳資料
        @Header("DispatchToken") token: String
    ): Response<StringResponse>

    // 司機上傳用 計程車申請流程
    // 計程車 上傳資料
    @POST("/api/TaxiApply/UploadLicense")
    suspend fun uploadLicense(
        @Body body: UploadLicenseRequest,
        @Header("DispatchToken") token: String
    ): Response<StringResponse>

    // 代駕司機申請流程
    // 取縣市列表
    @GET("api/AgentApply/GetCities")
    suspend fun getCitiesData(): Response<SimpleGetCitiesResponse>

    // 取JWT驗證
    @POST("/api/DriverApply/CheckJWT")
    suspend fun checkJWT(
        @Body body: CheckJWTRequest,
        @Header("DispatchToken") token: String
    ): Response<CheckJWTResponse>

    // 取得Member資訊 AgentIDApply用
    @POST("/api/AgentApply/GetMemberInfo")
    suspend fun getMemberInfo(
        @Body body: GetMemberInfoRequest,
        @Header("DispatchToken") token: String
    ): Response<GetMemberInfoResponse>

    // 取得司機狀態
    @POST("/api/AgentApply/DriverStatus")
    suspend fun getAgentDriverStatus(
        @Body body: GetAgentDriverStatusRequest,
    ): Response<DriverStatusResponse>

    // 向客戶索取身分證驗證碼
    @POST("/api/DriverApply/SendSMS")
    suspend fun sendSMS(
        @Body body: ApplySendSMSRequest,
    ): Response<StringResponse>

    // 向客戶身分證驗證
    @POST("/api/DriverApply/CheckOTP")
    suspend fun checkOTP(
        @Body body: CheckOTPRequest,
    ): Response<StringResponse>

    // 系統資訊
    @GET("api/DriverApply/GetSysInfo")
    suspend fun getSysInfo(): Response<GetSysInfoResponse>

    // 儲存司機資訊
    @POST("/api/AgentApply/WriteMemberInfo")
    suspend fun writeMemberInfo(
        @Body body: WriteMemberInfoRequest,
        @Header("DispatchToken") token: String
    ): Response<StringResponse>

    /**
     * Reuses GetMemberInfoRequest as its body but sends no DispatchToken, unlike getMemberInfo,
     * which posts the same body type with the header.
     */
    @POST("api/AgentApply/IsAgentAudited")
    suspend fun checkIsAgentAudited(
        @Body body: GetMemberInfoRequest
    ): Response<CheckIsAgentAuditedResponse>

    //**************************計程車申請****************************
    @POST("/api/TaxiApply/GetMemberInfo")
    suspend fun getTaxiMemberInfo(
        @Body body: TaxiGetMemberInfoRequest,
        @Header("DispatchToken") token: String
    ): Response<TaxiInfoResponse>

    /**
     * Sends no DispatchToken and parses into the same DriverStatusResponse type as
     * getAgentDriverStatus, so the taxi and agent status replies share one model.
     */
    @POST("/api/TaxiApply/DriverStatus")
    suspend fun getTaxiDriverStats(
        @Body body: GetTaxiDriverStatusRequest,
    ): Response<DriverStatusResponse>

    // 儲存司機資訊
    @POST("/api/TaxiApply/WriteBasicInfo")
    suspend fun writeBasicInfo(
        @Body body: WriteTaxiBasicInfoRequest,
        @Header("DispatchToken") token: String
    ): Response<StringResponse>
}
