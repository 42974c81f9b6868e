/*
 * Renders the team-member detail screen as a navigation destination. It hands the screen the page
 * state and MainViewModel's queryTeamState, the same state the member list destination uses.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.page.main.queryteam.QueryTeamMemberDetailScreen

internal class QueryTeamMemberDetailDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // The page state is passed under the parameter name appState here, while the list screen
        // takes it as mainPageState.
        QueryTeamMemberDetailScreen(appState = appState,
            queryTeamState = viewModel.queryTeamState)
    }
}
