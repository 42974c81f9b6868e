/*
 * Returns a lambda giving the current sessionId at each call, or an empty string when it is null.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal fun MainViewModel.webViewSessionIdSupplier(): () -> String {
    return { this.sessionId ?: "" }
}
