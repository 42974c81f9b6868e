/*
 * Supplies a reusable row-content lambda that shows the cancel string in white at 18 dp converted
 * through dpToSp. It has the same colour and size as the close label in
 * ComposableSingletonsCancelFeeDialogUIKt, but uses medium weight.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal object MessageDialogCancelLabel {
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.cancel),
      color = white,
      fontSize = 18.dp.dpToSp(),
      fontWeight = FontWeight.Medium
    )
  }
}
