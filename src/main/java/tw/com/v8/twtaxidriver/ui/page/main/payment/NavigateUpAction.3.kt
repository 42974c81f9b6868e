package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

/**
 * Remembered per appState, so onClick keeps the same instance across recompositions.
 */
@Composable
internal fun NavigateUpAction(appState: MainPageState): () -> Unit =
    remember(appState) { { appState.navController.navigateUp() } }
