package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

/**
 * @suppress
 */
internal object MissionFareInputLambda9 {
  /**
   * Row content for the repayment label. Keeping it in a val means every caller gets the same
   * lambda instance instead of a new one on each recomposition.
   */
  internal val lambda9: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.repayment), color = blue2369F6, fontSize =
        18.dp.dpToSp(), fontWeight = FontWeight.Medium)
  }
}
