/*
 * Exposes the shared DriverState.needCheckP3031 flag as a no-argument function that returns a
 * Boolean.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.DriverState

object MainViewModelNeedCheckP3031Flow1 : () -> Boolean {
    override fun invoke(): Boolean {
        return DriverState.needCheckP3031
    }
}
