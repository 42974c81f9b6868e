/*
 * Empty-bodied composable; calling it adds nothing to the composition.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.runtime.Composable

@Composable
fun ForgetPwdComposeUiPlaceholder1() {
}
