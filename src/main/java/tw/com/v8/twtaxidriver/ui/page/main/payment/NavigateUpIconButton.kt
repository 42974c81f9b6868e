package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

@Composable
internal fun NavigateUpIconButton(appState: MainPageState) {
    // Back-arrow button whose stable onClick navigates up the appState nav controller.
    IconButton(
        onClick = NavigateUpAction(appState),
        content = { SongChiFillIcon(SongChiFillIconSource.ARROW_BACK) }
    )
}
