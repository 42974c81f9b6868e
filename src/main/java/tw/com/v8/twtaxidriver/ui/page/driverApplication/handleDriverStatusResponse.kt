/*
 * Records the driver status from a reply, or shows the reply's message when the reply fails.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.DriverStatusResponse

internal fun ChauffeurApplyViewModel.handleDriverStatusResponse(response: DriverStatusResponse?) {
    // A null reply is ignored, and a null isSuccess counts as failure.
    response?.let {
        if (it.isSuccess == true) {
            checkStatus = AgentDriverStatus.getStatusForCode(it.result?.memStatus)
            // Session fields are copied only for NoData or Applying; for any other status the
            // earlier values stay.
            if (checkStatus == AgentDriverStatus.NoData || checkStatus == AgentDriverStatus.Applying) {
                serId = it.result?.serId
                aspxAuth = it.result?.aspxAuth
            }
        } else {
            showNetworkError(it.msg ?: "", getContext())
        }
    }
}
