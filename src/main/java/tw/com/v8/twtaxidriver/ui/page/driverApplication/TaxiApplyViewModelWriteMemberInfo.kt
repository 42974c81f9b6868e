/*
 * Stores a successful member-info write on the view model, keeping its result as serId; any other
 * response shows its message.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.StringResponse

fun TaxiApplyViewModel.handleWriteMemberInfoResponse(response:StringResponse?){
	when {
		// A null response changes nothing.
		response != null -> {
			when (response.isSuccess) {
				true -> {
					isWriteMemberInfoSuccess = true
					serId = response.result
				}
				else -> {
					showNetworkError(response.msg ?: "", getContext())
				}
			}
		}
	}
}
