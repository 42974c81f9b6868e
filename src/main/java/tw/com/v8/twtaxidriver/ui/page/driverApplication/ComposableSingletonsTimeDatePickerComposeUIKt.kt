/*
 * Holds the cancel and confirm labels for a time and date picker, each created once with the
 * object. The RowScope receiver matches the content slot type of Material buttons. Cancel is
 * blue2369F6 and confirm is white, both at 18.dp through dpToSp with medium weight.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsTimeDatePickerComposeUIKt {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), color = blue2369F6, fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Medium)
  }

  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.confirm), color = white, fontSize = 18.dp.dpToSp(), fontWeight =
      FontWeight.Medium)
  }
}
