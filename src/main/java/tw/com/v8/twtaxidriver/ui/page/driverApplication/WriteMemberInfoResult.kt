/*
 * Consumes the parsed member-info write body, recording success and the returned id or showing the
 * failure message.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.StringResponse

class WriteMemberInfoResult(
    private val model: ChauffeurApplyViewModel
): suspend (StringResponse?) -> Unit {
    override suspend fun invoke(response: StringResponse?) {
        // A failed call or unexpected body type arrives as null and shows nothing.
        if (response == null) return
        if (response.isSuccess == true) {
            model.writeMemberInfoSuccess = true
            model.serId = response.result
        } else {
            model.showNetworkError(response.msg?:"", model.getContext())
        }
    }
}
