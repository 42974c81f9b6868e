/*
 * Shows the main bottom navigation only when the page state asks for a bottom bar and the keyboard
 * is closed. It passes along the view model's button configuration and the DriverState object.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import tw.com.v8.twtaxidriver.ui.state.DriverState

class MainPageBottomBarContent(
    private val appState: MainPageState,
    private val viewModel: MainViewModel,
    private val keyboardState: State<Keyboard>,
) {
    @Composable
    operator fun invoke() {
        if (appState.shouldShowBottomBar && keyboardState.value == Keyboard.Closed) {
            MainBottomNavigation(
                appState,
                viewModel.enableBtnConfig,
                viewModel,
                DriverState,
            )
        }
    }
}
