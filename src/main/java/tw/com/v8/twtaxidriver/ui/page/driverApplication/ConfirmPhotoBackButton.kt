/*
 * Draws a back-arrow icon button inside a row and forwards each tap to the supplied callback.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ConfirmPhotoBackButton(
    backCallback: () -> Unit
) {
    // With a null content description, accessibility services announce no label for this button.
    IconButton(
        onClick = { backCallback() },
        content = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }
    )
}
