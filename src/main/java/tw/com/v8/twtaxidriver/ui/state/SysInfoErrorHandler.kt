/*
 * Forwards an error message to the page state as a network error, with null sent as an empty
 * string.
 */
package tw.com.v8.twtaxidriver.ui.state

internal class SysInfoErrorHandler(
    private val state: MemberInfoPageState,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        state.showNetworkError(message.orEmpty())
    }
}
