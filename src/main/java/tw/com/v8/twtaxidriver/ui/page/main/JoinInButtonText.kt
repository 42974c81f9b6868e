/*
 * Renders the join_in string resource as white 18-size text, with the size passed through dpToSp.
 * Because invoke extends RowScope, it can only be called as the content of a Row-scoped slot.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal object JoinInButtonText {
  @Composable
  operator fun RowScope.invoke() {
    Text(
      text = stringResource(R.string.join_in),
      color = white,
      fontSize = 18.dp.dpToSp(),
    )
  }
}
