/*
 * Renders the team-member query screen as a navigation destination. It passes the shared page
 * state and MainViewModel's queryTeamState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.ui.page.main.queryteam.QueryTeamMemberScreen

internal class QueryTeamMemberDestination(
    private val appState: MainPageState,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // QueryTeamMemberDetailDestination reads this same queryTeamState property, so the list
        // and detail screens draw on one view-model state.
        QueryTeamMemberScreen(mainPageState = appState,
            queryTeamState = viewModel.queryTeamState)
    }
}
