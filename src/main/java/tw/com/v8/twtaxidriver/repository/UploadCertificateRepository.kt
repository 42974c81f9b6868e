package tw.com.v8.twtaxidriver.repository

import retrofit2.Response
import tw.com.v8.twtaxidriver.api.TaxiUploadCertificateApi
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.GetAuditStatusRequest
import tw.com.v8.twtaxidriver.model.GetAuditStsInfo
import tw.com.v8.twtaxidriver.model.TaxiUploadInfo

/**
 * The valid-certificate calls of the dispatch web API.
 */
class UploadCertificateRepository(private val api: TaxiUploadCertificateApi) {

    /** The audit status of member [sn]'s documents; this flow carries no ASPXAUTH. */
    suspend fun getAuditSts(sn: String, pID: String): Response<GetAuditStsInfo> =
        api.getAuditSts(GetAuditStatusRequest(sn, pID, ""))

    suspend fun uploadCertificatePhoto(info: TaxiUploadInfo): Response<BaseModResponse> =
        api.uploadCertificatePhoto(info)
}
