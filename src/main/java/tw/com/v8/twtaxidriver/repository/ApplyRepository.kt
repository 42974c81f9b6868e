/*
 * Exposes the apply and registration calls of ApplyApi as suspend functions, each delegating once
 * and returning the retrofit Response unchanged. No method checks status codes, reads the body or
 * catches exceptions, so callers must handle failed responses and thrown network errors
 * themselves. Some calls forward a caller-supplied token alongside the body, while others send
 * only the request object.
 */
package tw.com.v8.twtaxidriver.repository

import retrofit2.Response

import tw.com.v8.twtaxidriver.api.ApplyApi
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

class ApplyRepository(private val api: ApplyApi) {

    /**
     * This call sends no token, unlike getMemberInfo, which takes the same GetMemberInfoRequest
     * type plus a token.
     */
    suspend fun checkIsAgentAudited(request: GetMemberInfoRequest) : Response<CheckIsAgentAuditedResponse>
            = api.checkIsAgentAudited(request)

    /**
     * Maps to api.getCitiesData. The repository name and the API name differ.
     */
    suspend fun getCities() : Response<SimpleGetCitiesResponse> = api.getCitiesData()

    suspend fun getSysInfo() : Response<GetSysInfoResponse> = api.getSysInfo()

    /**
     * This method and uploadTaxiLicense both call api.uploadLicense. Kotlin picks the overload by
     * argument type: ChauffeurUploadInfo here and UploadLicenseRequest in uploadTaxiLicense.
     */
    suspend fun uploadLicense(data: ChauffeurUploadInfo, token: String) : Response<BaseModResponse>
            = api.uploadLicense(data, token)

    suspend fun getMemberInfo(request: GetMemberInfoRequest, token: String) : Response<GetMemberInfoResponse>
            = api.getMemberInfo(request, token)

    suspend fun writeMemberInfo(request: WriteMemberInfoRequest, token: String) : Response<StringResponse>
            = api.writeMemberInfo(request, token)

    /**
     * sendSMS and checkOTP both return StringResponse and take no token.
     */
    suspend fun sendSMS(request: ApplySendSMSRequest) : Response<StringResponse> = api.sendSMS(request)

    suspend fun checkOTP(request: CheckOTPRequest) : Response<StringResponse> = api.checkOTP(request)

    suspend fun checkJWT(request: CheckJWTRequest, token: String) : Response<CheckJWTResponse>
            = api.checkJWT(request, token)

    /**
     * Both driver-status calls return DriverStatusResponse and differ only in request type and API
     * method, so callers can handle the two results the same way.
     */
    suspend fun getTaxiDriverStats(request: GetTaxiDriverStatusRequest) : Response<DriverStatusResponse>
            = api.getTaxiDriverStats(request)
    suspend fun getAgentDriverStatus(request: GetAgentDriverStatusRequest) : Response<DriverStatusResponse>
            = api.getAgentDriverStatus(request)

    /**
     * Delegates to api.writeBasicInfo, whose name differs from the repository method.
     */
    suspend fun writeTaxiBasicInfo(request: WriteTaxiBasicInfoRequest, token: String) : Response<StringResponse>
            = api.writeBasicInfo(request, token)

    suspend fun uploadTaxiLicense(request: UploadLicenseRequest, token: String) : Response<StringResponse>
            = api.uploadLicense(request, token)

    /**
     * Returns TaxiInfoResponse, unlike getMemberInfo, which returns GetMemberInfoResponse.
     */
    suspend fun getTaxiMemberInfo(request: TaxiGetMemberInfoRequest, token: String) : Response<TaxiInfoResponse>
            = api.getTaxiMemberInfo(request, token)

    /**
     * Delegates to api.uploadRenewLicense with the token passed as given.
     */
    suspend fun uploadTaxiRenewLicense(request: UploadRenewLicenseRequest, token: String) : Response<StringResponse>
            = api.uploadRenewLicense(request, token)
}
