/*
 * Wraps the view model's checkOTP call as a suspend function object that matches
 * apiStatusForAsync's response parameter.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class CheckOtpCall(
    private val model: ChauffeurApplyViewModel
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        return model.checkOTP()
    }
}
