/*
 * Reads MainViewModel.sessionId on each call, so callers get its current value, which may be null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class SessionIdGetter(private val viewModel: MainViewModel) : () -> String? {
    override fun invoke(): String? {
        return viewModel.sessionId
    }
}
