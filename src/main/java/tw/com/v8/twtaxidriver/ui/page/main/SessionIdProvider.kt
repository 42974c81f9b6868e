/*
 * Supplies the view model's session id, or an empty string when that id is null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal class SessionIdProvider(private val viewModel: MainViewModel) : () -> String {
    override fun invoke(): String {
        return viewModel.sessionId ?: ""
    }
}
