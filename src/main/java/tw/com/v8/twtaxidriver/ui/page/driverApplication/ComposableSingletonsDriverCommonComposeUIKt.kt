/*
 * Holds two fixed composable icons, a right arrow and a close icon, both tinted with the theme
 * black. Each is built once with the object and reused as the same lambda instance.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black

object ComposableSingletonsDriverCommonComposeUIKt {
  internal val `lambda-1`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_icon_right_arrow), contentDescription = "",
      colorFilter = ColorFilter.tint(black))
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_icon_close_24dp), contentDescription = "",
      colorFilter = ColorFilter.tint(black))
  }
}
