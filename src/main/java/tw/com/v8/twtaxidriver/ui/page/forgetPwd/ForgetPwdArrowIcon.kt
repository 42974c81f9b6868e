/*
 * Draws the right-arrow drawable as a plain Image, which ForgetPwdBackButton shows as its icon
 * content.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun ForgetPwdArrowIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_icon_right_arrow),
        contentDescription = "",
    )
}
