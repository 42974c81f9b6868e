/*
 * Wraps ForgetPwdArrowIcon in an enabled IconButton, which gives the arrow a clickable touch
 * target.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ForgetPwdBackButton() {
    IconButton(
        onClick = { },
        enabled = true,
        content = {
            ForgetPwdArrowIcon()
        }
    )
}
