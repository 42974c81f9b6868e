/*
 * Wraps ReservationApi so each suspend call packs memSn and any payload into a request object and
 * sends it with the session id. The raw Retrofit Response is returned unchanged, so callers must
 * check the status and body themselves.
 */
package tw.com.v8.twtaxidriver.repository

import retrofit2.Response
import tw.com.v8.twtaxidriver.api.ReservationApi
import tw.com.v8.twtaxidriver.model.CitiesQueryRequest
import tw.com.v8.twtaxidriver.model.CitiesResponse
import tw.com.v8.twtaxidriver.model.CitiesSettingChangeRequest
import tw.com.v8.twtaxidriver.model.GetReservationJobRequest
import tw.com.v8.twtaxidriver.model.GetReservationJobResponse
import tw.com.v8.twtaxidriver.model.UpdateCitiesData

class ReservationRepository(private val api: ReservationApi) {
    /**
     * Builds the same CitiesQueryRequest as queryAvailableCities; the two differ only in the
     * endpoint called.
     */
    suspend fun querySettingCities(sessionId: String, memSn: Int): Response<CitiesResponse> = api.querySettingCities(sessionId, CitiesQueryRequest(memSn = memSn))
    /**
     * The cities data is sent as given, in the request's cities field.
     */
    suspend fun updateSettingCities(sessionId: String, memSn: Int, citiesData: UpdateCitiesData): Response<CitiesResponse> = api.updateSettingCities(sessionId, CitiesSettingChangeRequest(memSn = memSn, cities = citiesData))
    /**
     * A null area list is sent as an empty one; a null last job time goes into the request unchanged.
     */
    suspend fun getReservationJobV2(sessionId: String, memSn: Int, selectedArea: List<Int>?, lastJobTimeMS: Long?): Response<GetReservationJobResponse> = api.getReservationJobV2(sessionId, GetReservationJobRequest(memSn = memSn, selectedArea = selectedArea ?: emptyList(), lastJobTimeMS = lastJobTimeMS))
    suspend fun queryAvailableCities(sessionId: String, memSn: Int): Response<CitiesResponse> = api.queryAvailableCities(sessionId, CitiesQueryRequest(memSn = memSn))
}
