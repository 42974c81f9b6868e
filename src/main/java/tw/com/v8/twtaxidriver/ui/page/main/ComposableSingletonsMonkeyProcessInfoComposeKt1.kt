/*
 * Stores one shared composable lambda that shows the mission process info string in medium-weight
 * white text, aligned to the start edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMonkeyProcessInfoComposeKt1 {
  /**
   * The 20 dp value goes through dpToSp before it reaches fontSize, because fontSize takes a text
   * unit rather than a Dp.
   */
  internal var `lambda-1`: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.monkey_mission_process_info), fontWeight =
        FontWeight.Medium, fontSize = 20.dp.dpToSp(), color = white, textAlign = TextAlign.Start)
  }
}
