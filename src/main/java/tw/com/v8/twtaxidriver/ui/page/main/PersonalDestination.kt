/*
 * Renders the personal screen as a navigation destination. It feeds the screen several
 * MainViewModel states and callbacks, and picks the screen's anchor from the page's route code.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.enums.EnableBtn

internal class PersonalDestination(
    private val appState: MainPageState?,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Arguments are evaluated in order, so a null appState throws a NullPointerException at
        // this !! before PersonalScreen is called.
        PersonalScreen(
            appState = appState!!,
            personalScreenState = viewModel.personalScreenState,
            memberStarPageState = viewModel.memberStarPageState,
            handleAction = PersonalActionHandler(viewModel),
            anchorPageKey = if (appState != null) EnableBtn.getEnableBtnForType(appState.routePageCode) else EnableBtn.None,
            isHorizontalAndTopHasColor = viewModel.isHorizontal,
            isNight = viewModel.isNight,
            checkMemberInfoAction = viewModel.memberInfoPageState::checkDocumentsStatus,
            getMemStar = viewModel.memberStarPageState::getMemStarState,
            logUploadAction = viewModel::logUploadAction,
            t2pProblemReportAction = viewModel::t2pProblemReportAction,
        )
    }
}
