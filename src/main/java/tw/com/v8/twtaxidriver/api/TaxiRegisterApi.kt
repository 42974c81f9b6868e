/*
 * Declares the Retrofit endpoints for driver membership registration: member lookup, mobil message
 * send and check, commit, image upload, basic and vehicle edits, and the city/district and car
 * code lists. Every call is a suspend POST that returns the raw Response, so callers check the
 * HTTP status and body themselves.
 */
package tw.com.v8.twtaxidriver.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tw.com.v8.twtaxidriver.model.CarDataResponse
import tw.com.v8.twtaxidriver.model.CityDistCodeResponse
import tw.com.v8.twtaxidriver.model.MemDataResponse
import tw.com.v8.twtaxidriver.model.ModBasic
import tw.com.v8.twtaxidriver.model.ModVeh
import tw.com.v8.twtaxidriver.model.RecMobil
import tw.com.v8.twtaxidriver.model.RegisterBaseModResponse

interface TaxiRegisterApi {
    /**
     * getMemData is the only form-encoded call and sends ID as a form field. The other calls send
     * their bodies through the JSON converter.
     */
    @FormUrlEncoded
    @POST("TaxiMemAPP_API/api/GetMemData/Get")
    suspend fun getMemData(@Field(value = "ID") id: String): Response<MemDataResponse>

    @POST("TaxiMemAPP_API/api/CheckMobilMessage/Get")
    suspend fun checkMobilMessage(@Body body: RecMobil): Response<RegisterBaseModResponse>

    @POST("TaxiMemAPP_API/api/SendMobilMessage/Get")
    suspend fun sendMobilMessage(@Body body: RecMobil): Response<RegisterBaseModResponse>

    @POST("TaxiMemAPP_API/api/SendCommit/Get")
    suspend fun sendCommit(@Body body: ModBasic): Response<RegisterBaseModResponse>

    @POST("TaxiMemAPP_API/api/UploadIMG/Get")
    suspend fun uploadImage(@Body body: ModBasic): Response<MemDataResponse>

    @POST("TaxiMemAPP_API/api/ModBasic/Get")
    suspend fun modBasic(@Body body: ModBasic): Response<MemDataResponse>

    @POST("TaxiMemAPP_API/api/ModVeh/Get")
    suspend fun modVeh(@Body body: ModVeh): Response<RegisterBaseModResponse>

    /**
     * The body defaults to an empty map, so callers may omit it; Gson then posts {}.
     */
    @POST("TaxiMemAPP_API/api/CITYDISTCODE/Get")
    suspend fun cityDistCode(@Body body: Map<String, String> = mapOf()): Response<CityDistCodeResponse>

    /**
     * This call posts no body at all.
     */
    @POST("TaxiMemAPP_API/api/MAKTYPCODE/Get")
    suspend fun carData(): Response<CarDataResponse>
}
