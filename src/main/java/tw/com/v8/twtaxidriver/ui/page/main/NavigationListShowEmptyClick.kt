/*
 * Click handler object whose invoke does nothing, for callers that must pass a callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object NavigationListShowEmptyClick : Function0<Unit> {
    override fun invoke() { }
}
