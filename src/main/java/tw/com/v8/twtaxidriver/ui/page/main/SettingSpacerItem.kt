/*
 * Provides a fixed 16dp vertical gap that can be passed straight as lazy list item content through
 * its LazyItemScope receiver.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SettingSpacerItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
