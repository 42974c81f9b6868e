/*
 * Lazy-list item lambda producing only a 5 dp high Spacer, leaving a fixed vertical gap and
 * painting nothing in it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ComposableSingletons_MissionAcceptComposeUIKt_5: @Composable() (LazyItemScope.() -> Unit) =
    { Spacer(modifier = Modifier.height(5.dp)) }
