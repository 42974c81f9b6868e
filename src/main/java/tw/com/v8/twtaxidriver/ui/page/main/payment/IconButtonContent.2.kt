package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Back-arrow button that is always enabled; each click calls onNavigateBack directly, and the icon
 * itself carries no content description.
 */
class IconButtonContent(
    private val onNavigateBack: () -> Unit
) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onNavigateBack,
            enabled = true,
            content = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        )

    }
}
