/*
 * Wraps the view model's writeMemberInfo call as the response step whose status
 * checkApiStatusForAsync checks.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

class WriteMemberInfoRef(
    receiver: ChauffeurApplyViewModel
): suspend () -> Response<*> {
    private val receiver: ChauffeurApplyViewModel = receiver

    override suspend fun invoke(): Response<*> {
        return receiver.writeMemberInfo()
    }
}
