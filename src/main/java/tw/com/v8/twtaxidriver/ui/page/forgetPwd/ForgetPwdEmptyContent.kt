/*
 * Composable with no body content; it renders nothing wherever placed.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.runtime.Composable

@Composable
fun ForgetPwdEmptyContent() {
}
