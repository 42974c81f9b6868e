/*
 * Takes no arguments and always passes the literal name Android to Greeting.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.runtime.Composable

@Composable
fun ForgetPwdPreview() {
    Greeting(name = "Android")
}
