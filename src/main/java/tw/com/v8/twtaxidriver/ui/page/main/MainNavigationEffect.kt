package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.CoroutineScope

/**
 * Navigates to the item's section, popping up to the start destination
 * with saved state, as a single top entry with restored state.
 */
internal class MainNavigationEffect(
    private val item: MainNavigation,
    private val mainPageState: MainPageState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null section skips navigation entirely.
        item.section?.run {
            mainPageState.navController.navigate(this.name) {
                // Popping to the start destination stops the back stack from growing on repeated
                // switches. saveState keeps the popped screens' state so restoreState can bring it
                // back.
                mainPageState.navController.graph.startDestinationRoute?.let { route ->
                    popUpTo(route) {
                        saveState = true
                    }
                }
                launchSingleTop = true
                restoreState = true
            }
        }

        item.action?.run {
            when(this){
                "money" -> {}
            }
        }
    }
}
