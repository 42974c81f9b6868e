/*
 * Draws a back-arrow icon button that, when tapped, moves the navigation controller up one
 * destination through a RemarkBackClick handler.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun RemarkBackButton(
    navController: NavHostController,
) {
    // The handler object is built anew on each recomposition and holds only the controller passed
    // in; the icon carries no content description.
    IconButton(
        onClick = RemarkBackClick(navController),
        enabled = true,
        content = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
            )
        }
    )
}
