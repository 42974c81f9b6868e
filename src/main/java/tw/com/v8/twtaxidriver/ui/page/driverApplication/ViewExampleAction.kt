/*
 * Function object that runs the stored callback each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

class ViewExampleAction(private val viewExampleCallback: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewExampleCallback()
    }
}
