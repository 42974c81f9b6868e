/*
 * Shows an error message on the page as a network error, with null turned into an empty string.
 */
package tw.com.v8.twtaxidriver.ui.state

internal class ShowNoticeListError(private val state: MemberInfoPageState) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        state.showNetworkError(p1 ?: "")
    }
}
