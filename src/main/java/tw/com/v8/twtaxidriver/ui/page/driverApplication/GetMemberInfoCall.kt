/*
 * Adapts a view model's getMemberInfo call into a no-argument suspend function that returns a
 * Retrofit Response, so it can be passed as a fetch callback.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import retrofit2.Response

internal class GetMemberInfoCall(
  private val viewModel: ChauffeurApplyViewModel
) : suspend () -> Response<*> {

  override suspend fun invoke(): Response<*> {
    return viewModel.getMemberInfo()
  }
}

@Suppress("FunctionName")
private fun GetMemberInfoCall(viewModel: TaxiApplyViewModel) = suspend {
    viewModel.run { getMemberInfo() }
}
