/*
 * Holds nine fixed composable lambdas for the taxi application screens: section titles, input
 * hints, close icons, a notice for a lazy list, and a vehicle image on a gray surface. Each is
 * built once with the object. lambda-9 uses lambda-8 as its content, so the two must be changed
 * together.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

object ComposableSingletonsTaxiApplyComposeUIKt {
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(stringResource(R.string.personal_info), color = Color.Black, fontSize = 20.dp.dpToSp(),
      fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_icon_close_24dp), contentDescription = "",
      colorFilter = ColorFilter.tint(black))
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_input_name), color = gray757575, fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Normal)
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_input_referral_code), color = gray757575, fontSize =
      18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }

  internal val `lambda-5`: @Composable () -> Unit = {
    Text(stringResource(R.string.upload_personal_info), color = Color.Black, fontSize =
      20.dp.dpToSp(), fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_icon_close_24dp), contentDescription = "",
      colorFilter = ColorFilter.tint(black))
  }

  /**
   * The LazyItemScope receiver restricts use to lazy list item content. It pads by 16 at the start
   * and 12 at the top, with a line height of 24 over a font size of 16.
   */
  internal val `lambda-7`: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.need_prepare_info), modifier = Modifier.padding(start = 16.dp,
      top = 12.dp), color = gray424242, fontSize = 16.dp.dpToSp(), fontWeight =
    FontWeight.Normal, lineHeight = 24.dp.dpToSp())
  }

  /**
   * A null contentDescription marks the image as decorative to accessibility services. Within this
   * object it is drawn only through lambda-9.
   */
  internal val `lambda-8`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_mask_vehicle_right), contentDescription = null)
  }

  @JvmField
  internal val `lambda-9`: @Composable () -> Unit = {
    Surface(color = gray9E9E9E, content = `lambda-8`)
  }
}
