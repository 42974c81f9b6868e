/*
 * Wraps a callback so that invoking this action simply calls it.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

class SwapNotShowNextTimeAction (
    private val swapNotShowNextTime: () -> Unit
) : () -> Unit {
    override fun invoke() {
        swapNotShowNextTime()
    }
}
