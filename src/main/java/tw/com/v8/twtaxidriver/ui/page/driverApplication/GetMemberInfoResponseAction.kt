/*
 * Builds the module-visible member-info reply handler, which stores a successful result as
 * taxiInfo and shows the message on failure.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.model.TaxiInfoResponse

@Suppress("FunctionName")
internal fun GetMemberInfoResponseAction(viewModel: TaxiApplyViewModel): suspend (TaxiInfoResponse?) -> Unit = { result: TaxiInfoResponse? ->
    viewModel.run {
        when {
            // A null reply leaves taxiInfo unchanged and shows nothing.
            result == null -> Unit

            // isSuccess is nullable, so a null value falls through to the error branch.
            result.isSuccess == true -> {
                taxiInfo = result.result
            }

            else -> {
                showNetworkError(result.msg.orEmpty(), context)
            }
        }
    }
}
