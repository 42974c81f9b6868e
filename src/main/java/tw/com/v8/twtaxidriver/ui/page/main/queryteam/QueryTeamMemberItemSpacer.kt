/*
 * Adds a fixed vertical gap between items in a lazy list.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.QueryTeamMemberItemSpacer() {
    Spacer(modifier = Modifier.height(16.dp))
}
