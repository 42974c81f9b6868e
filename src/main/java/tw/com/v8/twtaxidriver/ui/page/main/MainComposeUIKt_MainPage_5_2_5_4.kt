package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import tw.com.v8.twtaxidriver.enums.EnableBtn

internal class MainComposeUIKt_MainPage_5_2_5_4(
    private val appState: MainPageState?,
    private val viewModel: MainViewModel
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        PersonalScreen(
            mainPageState = appState,
            personalScreenState = viewModel.personalScreenState,
            handleBtn = MainComposeUIKt_MainPage_5_2_5_4_1(viewModel),
            enableBtn = if (appState != null) EnableBtn.getEnableBtnForType(appState.routePageCode) else EnableBtn.None,
        )
    }
}
