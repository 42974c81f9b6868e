/*
 * Adapts the view model's writeMemberInfo call into a value of type suspend () -> Response<*>.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

private class WriteMemberInfoCall(
    private val model: TaxiApplyViewModel,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> {
        return model.writeMemberInfo()
    }
}
