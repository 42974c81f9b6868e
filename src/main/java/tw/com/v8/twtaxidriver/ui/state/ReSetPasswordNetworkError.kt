/*
 * Hands the exception message to showNetworkError, with null shown as empty text.
 */
package tw.com.v8.twtaxidriver.ui.state

internal class ReSetPasswordNetworkError(
    private val state: MemberInfoPageState
) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        state.showNetworkError(msg.orEmpty())
    }
}
