/*
 * Gets a Hilt-injected ViewModel with hiltViewModel and passes it to ForgetNavigationComponent.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ForgetPwdNavigation() = ForgetNavigationComponent(hiltViewModel())
