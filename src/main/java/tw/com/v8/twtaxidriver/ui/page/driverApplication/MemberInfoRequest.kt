/*
 * Suspending request callback that fetches member info through the model's getMemberInfo.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class MemberInfoRequest(private val model: ChauffeurApplyViewModel) : suspend () -> Response<*> {
    override suspend fun invoke() = model.getMemberInfo()
}
