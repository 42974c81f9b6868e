/*
 * Declares the reservation calls: reading the driver's chosen cities and the cities available to
 * choose, updating that choice, and fetching reservation jobs. Each call sends DispatchToken and a
 * JSON body.
 */
package tw.com.v8.twtaxidriver.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import tw.com.v8.twtaxidriver.model.CitiesQueryRequest
import tw.com.v8.twtaxidriver.model.CitiesResponse
import tw.com.v8.twtaxidriver.model.CitiesSettingChangeRequest
import tw.com.v8.twtaxidriver.model.GetReservationJobRequest
import tw.com.v8.twtaxidriver.model.GetReservationJobResponse

interface ReservationApi {
    /**
     * Query and Available share both request and response types, so only the path tells them
     * apart.
     */
    @POST("api/Location/IveCities/Query")
    suspend fun querySettingCities(
        @Header("DispatchToken") token: String,
        @Body body: CitiesQueryRequest
    ): Response<CitiesResponse>

    @POST("api/Location/IveCities/Available")
    suspend fun queryAvailableCities(
        @Header("DispatchToken") token: String,
        @Body body: CitiesQueryRequest
    ): Response<CitiesResponse>

    /**
     * Returns the same CitiesResponse as the two queries, so the reply to an update can be read
     * like a query result.
     */
    @POST("api/Location/IveCities/Update")
    suspend fun updateSettingCities(
        @Header("DispatchToken") token: String,
        @Body body: CitiesSettingChangeRequest
    ): Response<CitiesResponse>

    @POST("api/Reservation/GetReservationJobV2")
    suspend fun getReservationJobV2(
        @Header("DispatchToken") token: String,
        @Body body: GetReservationJobRequest
    ): Response<GetReservationJobResponse>
}
