package tw.com.v8.twtaxidriver.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.model.GetAuditStatusRequest
import tw.com.v8.twtaxidriver.model.GetAuditStsInfo
import tw.com.v8.twtaxidriver.model.TaxiUploadInfo

/**
 * The valid-certificate pages: the audit status of the driver's documents and the upload of one
 * document's photos.
 */
interface TaxiUploadCertificateApi {

    @POST("/api/TaxiApply/GetAuditSts")
    suspend fun getAuditSts(@Body body: GetAuditStatusRequest): Response<GetAuditStsInfo>

    @POST("/api/TaxiApply/UploadCertificate")
    suspend fun uploadCertificatePhoto(@Body body: TaxiUploadInfo): Response<BaseModResponse>
}
