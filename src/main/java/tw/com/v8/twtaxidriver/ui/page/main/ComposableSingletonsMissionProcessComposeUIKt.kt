/*
 * Keeps three parameterless composable lambdas as properties of a singleton, so the same instances
 * are reused across recompositions. Each one draws a single drawable with an empty content
 * description. They are declared var, so reassigning one changes what every later reader draws.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMissionProcessComposeUIKt {
  internal var `lambda-1`: @Composable () -> Unit = @Composable {
    Image(painter = painterResource(id = R.drawable.ic_h_mission_more_horiz),
        contentDescription = "")
  }

  internal var `lambda-2`: @Composable () -> Unit = @Composable {
    Image(painter = painterResource(id = R.drawable.ic_loc_me), contentDescription = "")
  }

  internal var `lambda-3`: @Composable () -> Unit = @Composable {
    Image(painter = painterResource(id = R.drawable.ic_btn_fake_sos), contentDescription = "")
  }
}
