/*
 * Wraps viewModel.checkJWT as a suspend function that returns the raw Retrofit response, so its
 * caller checks the status.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

import tw.com.v8.twtaxidriver.model.CheckJWTResponse

internal class CheckJwtCall(private val viewModel: ChauffeurApplyViewModel):
    suspend () -> Response<CheckJWTResponse>{
    override suspend fun invoke(): Response<CheckJWTResponse> {
        return viewModel.checkJWT()
    }

}
