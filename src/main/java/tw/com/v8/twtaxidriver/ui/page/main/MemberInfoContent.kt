/*
 * Renders MemberInfoScreen as a navigation destination. Its member info state comes from the view
 * model's personal-screen state. The member record and page state both come from
 * memberInfoPageState, and all are read afresh each composition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class MemberInfoContent(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        MemberInfoScreen(appState = appState, memberInfoState = viewModel.personalScreenState.memberInfoState, taxiMemberInfo = viewModel.memberInfoPageState.taxiMemberInfo, pageState = viewModel.memberInfoPageState)
    }
}
