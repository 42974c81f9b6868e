package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

private class MemberInfoResponseHandler(private val viewModel: TaxiApplyViewModel) {

    suspend operator fun invoke(response: TaxiInfoResponse?) {
        // A null response changes nothing; taxiInfo is replaced only when isSuccess is exactly
        // true.
        if (response != null)
            if (response.isSuccess == true)
                viewModel.taxiInfo = response.result
            else
                viewModel.showNetworkError(response.msg ?: "", viewModel.getContext())
    }
}
