/*
 * Renders the quit_work string resource as white 18-size text through dpToSp, styled the same as
 * JoinInButtonText. It is callable only from a RowScope, such as a button's content slot.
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

internal object QuitWorkButtonText {
  @Composable
  operator fun RowScope.invoke() {
    Text(
      text = stringResource(R.string.quit_work),
      color = white,
      fontSize = 18.dp.dpToSp(),
    )
  }
}
