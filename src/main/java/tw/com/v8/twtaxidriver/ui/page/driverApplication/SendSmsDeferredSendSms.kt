/*
 * Adapts ChauffeurApplyViewModel.sendSMS into a no-argument suspend function that returns its
 * Response.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

/**呼叫 [ChauffeurApplyViewModel.sendSMS]*/
internal class SendSmsDeferredSendSms(private val model : ChauffeurApplyViewModel) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        return model.sendSMS()
    }
}
