/*
 * A no-op action object: invoking it does nothing and returns Unit.
 */
package tw.com.v8.twtaxidriver.ui.page.main

internal object AssignPointMapShowAction : (() -> Unit) {
    override fun invoke() = Unit
}
