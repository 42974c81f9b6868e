/*
 * Builds the sys-info reply handler: a successful reply stores its org area list on the view
 * model, and a failed one shows its message.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

@Suppress("FunctionName")
private fun EnterWriteSysInfoResponseAction(viewModel: TaxiApplyViewModel): suspend (GetSysInfoResponse?) -> Unit = { response: GetSysInfoResponse? ->
    viewModel.run {
        // A null reply is ignored, and a null isSuccess counts as failure.
        response?.let {
            if (it.isSuccess == true) {
                orgAreaList = it.result.orgAreaList
            } else {
                showNetworkError(response.msg.orEmpty(), context)
            }
        }
    }
}
