/*
 * LazyItemScope lambda that emits a Spacer 5 dp tall, putting a fixed gap between list entries
 * without drawing anything.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val ComposableSingletons_MissionAcceptComposeUIKt_2: @Composable() (LazyItemScope.() -> Unit) =
    { Spacer(modifier = Modifier.height(5.dp)) }
