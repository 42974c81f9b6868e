/*
 * Draws an arrow-back icon button that, when clicked, pops the navController held by the given
 * MainPageState up one destination.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

class MemberStarBackButton(private val appState: MainPageState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { appState.navController.navigateUp() }) {
            // A null contentDescription makes the icon decorative, so accessibility services
            // announce no label for it.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }
    }
}
