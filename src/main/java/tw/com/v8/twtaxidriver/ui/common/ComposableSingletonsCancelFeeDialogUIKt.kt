/*
 * Holds one shared row-content lambda that shows the close string in white, with an 18 dp size
 * converted to sp through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsCancelFeeDialogUIKt {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.close), color = white, fontSize = 18.dp.dpToSp()
    )
  }
}
