/*
 * Calls selectPilotCallback with false each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class SelectPilotFalseAction(
    private val selectPilotCallback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        selectPilotCallback(false)
    }
}
