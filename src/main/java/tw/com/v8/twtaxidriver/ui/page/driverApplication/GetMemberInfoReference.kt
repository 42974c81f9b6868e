/*
 * Exposes the view model's getMemberInfo as a suspending callable that returns its result.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

private class GetMemberInfoReference(private val viewModel: TaxiApplyViewModel) {

    suspend operator fun invoke() = viewModel.getMemberInfo()


}
