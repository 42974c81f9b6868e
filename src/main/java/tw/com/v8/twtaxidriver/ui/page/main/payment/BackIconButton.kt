package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

/**
 * Back arrow for the top bar. Tapping it pops one back-stack entry. The content description is
 * null, so screen readers get no label.
 */
@Composable
internal fun BackIconButton(
    appState: MainPageState
) {
    IconButton(
        onClick = { appState.navController.navigateUp() }
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null
        )
    }
}
