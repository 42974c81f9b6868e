/*
 * Starts navigation to the first entry of navigationList when invoked, as a () -> Unit ready for a
 * click.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import android.content.Context
import tw.com.v8.twtaxidriver.ui.page.main.startNavigation
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData

internal class StartNavigationAction(
    private val navigationList: List<NavigationData>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // An empty list throws IndexOutOfBoundsException here.
        startNavigation(navigationList[0], context)
    }
}
