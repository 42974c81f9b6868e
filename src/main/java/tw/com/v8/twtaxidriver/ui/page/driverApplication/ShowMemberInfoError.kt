/*
 * Shows a member-info error message through the view model's network-error display, using an empty
 * string for a null message.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.getContext

internal class ShowMemberInfoError(
  private val model: ChauffeurApplyViewModel
) : Function1<String?, Unit> {
  override fun invoke(p1: String?) {
    model.showNetworkError(
      p1 ?: "",
      model.getContext()
    )
  }
}
