/*
 * Draws the material tab row's default divider, with no parameters to customise it.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

@Composable
fun QueryTeamMemberDivider() {
    TabRowDefaults.Divider()
}
