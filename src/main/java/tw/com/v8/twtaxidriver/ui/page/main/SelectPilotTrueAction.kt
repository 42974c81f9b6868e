/*
 * Calls selectPilotCallback with true each time it is invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class SelectPilotTrueAction(
    private val selectPilotCallback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        selectPilotCallback(true)
    }
}
