/*
 * Hosts ForgetPwdNavigation on a Surface painted with MaterialTheme's background color from the
 * enclosing theme.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun ForgetPwdSurface() {
    Surface(
        color = MaterialTheme.colors.background,
        content = { ForgetPwdNavigation() }
    )
}
