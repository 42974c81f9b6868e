/*
 * Supplies viewModel.sessionId as a String, and returns an empty string when it is null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class PersonalSessionIdProvider(
    private val viewModel: MainViewModel
) : () -> String {
    override fun invoke(): String {
        return viewModel.sessionId ?: ""
    }
}
