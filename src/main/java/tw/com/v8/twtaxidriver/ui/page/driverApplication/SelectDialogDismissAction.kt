/*
 * Dismiss callback with an empty body, so dismiss requests are ignored.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal object SelectDialogDismissAction : () -> Unit {
    override fun invoke() {}
}
