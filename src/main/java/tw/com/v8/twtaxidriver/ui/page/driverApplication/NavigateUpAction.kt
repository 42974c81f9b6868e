/*
 * Wraps a navigateUp call on the page state's nav controller as a no-argument callback object.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class NavigateUpAction(private val pageState: CommonApplyPageState) : () -> Unit {
    override fun invoke() {
        pageState.navController.navigateUp()
    }
}
