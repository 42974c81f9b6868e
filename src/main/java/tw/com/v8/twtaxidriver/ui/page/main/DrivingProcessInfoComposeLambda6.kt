/*
 * Holds a lazy-list item body that produces a blank vertical gap of 20 dp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only height is constrained, so the spacer contributes no visible content.
 */
internal val DrivingProcessInfoComposeLambda6: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
}
