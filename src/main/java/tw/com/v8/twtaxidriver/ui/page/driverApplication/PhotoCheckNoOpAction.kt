/*
 * A shared do-nothing callback for places that require a () -> Unit action.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal object PhotoCheckNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
