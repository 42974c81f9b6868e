/*
 * Applies a GetSysInfoResponse to the model: an isSuccess of true stores result.licSerList, while
 * null or false passes msg to showNetworkError.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

private class SysInfoResponseHandler(
    private val model: ChauffeurApplyViewModel
) {
    fun handle(response: GetSysInfoResponse?) {
        // A null response is dropped silently, with no error shown.
        if (response == null) return
        if (response.isSuccess == true) {
            model.setSysInfoList(response.result.licSerList)
        } else {
            model.showNetworkError(response.msg ?: "", model.getContext())
        }
    }
}
