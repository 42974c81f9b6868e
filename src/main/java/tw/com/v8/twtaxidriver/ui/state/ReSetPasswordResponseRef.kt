/*
 * Wraps reSetPasswordResponse on the page state as the suspend request lambda that a launch helper
 * expects.
 */
package tw.com.v8.twtaxidriver.ui.state

import retrofit2.Response

internal class ReSetPasswordResponseRef(
    private val target: MemberInfoPageState
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        return target.reSetPasswordResponse()
    }
}
