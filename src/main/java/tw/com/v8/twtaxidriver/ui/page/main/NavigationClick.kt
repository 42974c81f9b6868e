/*
 * Wraps a click callback so that each invoke runs that callback first, then starts navigation with
 * the stored data and context.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData

/**
 * 處理導航點擊
 */
class NavigationClick(
    private val onNavigationClick: () -> Unit,
    private val navigationData: NavigationData,
    private val context: Context
) {
    operator fun invoke() {
        onNavigationClick()
        startNavigation(navigationData, context)
    }
}
