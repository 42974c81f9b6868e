/*
 * Holds eleven fixed composable lambdas for the chauffeur application screens: gray input hints,
 * black section titles, black-tinted close icons, a padded notice for a lazy list and an account
 * number hint. Each property is created once, when the object is first accessed, so passing it to
 * a slot hands over the same lambda instance on every recomposition. None takes parameters or
 * reads state. Their output varies only with the string resources and theme colors they reference.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

object ComposableSingletonsChauffeurApplyComposeUIKt {
  /**
   * Hint lambdas like this one share one style: gray757575, 18.dp passed through dpToSp, and
   * normal weight. Keep them matching when editing one.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_please_input_name), color = gray757575,
      fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_please_input_id), color = gray757575, fontSize
      = 18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_please_input_born_time), color = gray757575, fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }

  /**
   * Title style is black, 20.dp through dpToSp, medium weight and start-aligned. lambda-8 repeats
   * it for another heading.
   */
  internal val `lambda-4`: @Composable () -> Unit = {
    Text(stringResource(R.string.fill_in_personal_info), color = Color.Black, fontSize
      = 20.dp.dpToSp(), fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
  }

  /**
   * Close icon tinted with the theme black, with an empty contentDescription. lambda-9 draws the
   * same image.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_icon_close_24dp), contentDescription = "",
      colorFilter = ColorFilter.tint(black))
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_input_email), color = gray757575, fontSize =
      18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }

  internal val `lambda-7`: @Composable () -> Unit = {
    Text(stringResource(R.string.hint_input_address), color = gray757575, fontSize =
      18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }

  internal val `lambda-8`: @Composable () -> Unit = {
    Text(stringResource(R.string.upload_personal_info), color = Color.Black, fontSize
      = 20.dp.dpToSp(), fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
  }

  internal val `lambda-9`: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_icon_close_24dp), contentDescription = "",
      colorFilter = ColorFilter.tint(black))
  }

  /**
   * The LazyItemScope receiver means this lambda can only run as item content of a lazy list,
   * although the body ignores the receiver. A line height of 24 over a font size of 16 gives 1.5
   * line spacing.
   */
  internal val `lambda-10`: @Composable LazyItemScope.() -> Unit = {
    Text(stringResource(R.string.need_prepare_info), modifier = Modifier.padding(start
      = 16.dp, top = 12.dp), color = gray424242, fontSize = 16.dp.dpToSp(), fontWeight =
      FontWeight.Normal, lineHeight = 24.dp.dpToSp())
  }

  internal val `lambda-11`: @Composable () -> Unit = {
    Text(stringResource(R.string.please_enter_12_account_number), color = gray757575,
      fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Normal)
  }
}
