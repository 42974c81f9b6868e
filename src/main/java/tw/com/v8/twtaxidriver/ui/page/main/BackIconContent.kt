/*
 * Draws a back-arrow icon button in Compose; a tap runs a NavigateUpAction built from the held
 * navigation controller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class BackIconContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() = IconButton(onClick = NavigateUpAction(navController), enabled = true) {
        // The content description is null, so the icon carries no spoken label.
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}
