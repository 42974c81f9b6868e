/*
 * Suspending callback that copies the reply's area list onto the view model when isSuccess is
 * true, and otherwise shows a network error with the reply's message.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.GetSysInfoResponse

internal class ApplySysInfoResponse(
    private val model: TaxiApplyViewModel
) : suspend (GetSysInfoResponse?) -> Unit {
    override suspend fun invoke(getSysInfoResponse: GetSysInfoResponse?) {
        // A null reply is ignored entirely.
        getSysInfoResponse?.run {
            if (isSuccess == true) {
                model.orgAreaList = result.orgAreaList
            }
            else {
                model.showNetworkError(
                    errorMsg = msg ?: "",
                    context = model.getContext()
                )
            }
        }
    }
}
