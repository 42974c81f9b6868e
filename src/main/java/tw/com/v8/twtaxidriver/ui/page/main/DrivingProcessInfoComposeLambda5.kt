/*
 * Holds a lazy-list item body whose only content is a Spacer 20 dp high.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Meant for a LazyItemScope item slot, where it separates neighbouring items.
 */
internal val DrivingProcessInfoComposeLambda5: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
}
