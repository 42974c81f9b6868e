package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.SimpleGetCitiesResponse

internal class CityDataResponseHandler(private val model: ChauffeurApplyViewModel) :
    suspend (SimpleGetCitiesResponse?) -> Unit {
    override suspend fun invoke(response: SimpleGetCitiesResponse?) {
        // A null response is ignored: nothing is set and no error is shown. An isSuccess of null
        // or false shows msg as the error.
        when {
            response == null -> Unit
            response.isSuccess == true -> model.setCityDataList(response.result.list)
            else -> model.showNetworkError(response.msg ?: "", model.getContext())
        }
    }
}
