/*
 * Keeps one row-scoped composable lambda, shared through a singleton, that shows the close string
 * in medium-weight white text.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMonkeyProcessInfoComposeKt4 {
  /**
   * The RowScope receiver means the lambda can only be invoked with a RowScope in scope. Its 18 dp
   * size passes through dpToSp first.
   */
  internal var `lambda-4`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.close), fontWeight = FontWeight.Medium, fontSize =
        18.dp.dpToSp(), color = white)
  }
}
