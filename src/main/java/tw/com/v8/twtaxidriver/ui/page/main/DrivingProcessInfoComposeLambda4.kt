/*
 * Holds a lazy-list item body that draws only an empty 20 dp tall spacer.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Height is fixed, and width is left to the enclosing layout.
 */
internal val DrivingProcessInfoComposeLambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
}
