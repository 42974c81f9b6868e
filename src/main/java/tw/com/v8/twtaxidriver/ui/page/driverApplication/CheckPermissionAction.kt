/*
 * Function object that forwards each invocation to its given callback.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

class CheckPermissionAction(private val checkPermissionCallback: () -> Unit) : () -> Unit {
    override fun invoke() {
        checkPermissionCallback()
    }
}
