/*
 * Suspending request callback that fetches city data through the model's getCityData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class CityDataRequest(private val model: ChauffeurApplyViewModel) : suspend () -> Response<*> {
    override suspend fun invoke() = model.getCityData()
}
