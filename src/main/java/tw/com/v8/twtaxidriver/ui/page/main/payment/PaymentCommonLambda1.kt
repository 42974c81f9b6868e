package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * @suppress
 */
internal object PaymentCommonLambda1 {
  /**
   * Confirm label in white. The RowScope receiver means it has to be called as Row content, such
   * as a button body.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.confirm), color = white, fontSize = 18.dp.dpToSp(),
        fontWeight = FontWeight.Medium)
  }
}
