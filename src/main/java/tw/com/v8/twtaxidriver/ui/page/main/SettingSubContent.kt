/*
 * Renders SettingSubScreen as a navigation destination with the shared page state and the view
 * model's setting sub-state. That sub-state is the same object SettingContent passes to its
 * screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class SettingSubContent(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The sub-state is passed positionally, so it must stay the screen's second parameter.
        SettingSubScreen(appState = appState, viewModel.personalScreenState.settingSubState)
    }
}
