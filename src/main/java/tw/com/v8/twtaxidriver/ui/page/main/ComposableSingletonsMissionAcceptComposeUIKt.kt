/*
 * Holds fixed parts of the mission-accept screen as composable lambdas. Each lambda is created
 * once inside a singleton, so callers reuse one instance instead of building a new one on every
 * composition. Row-scoped slots draw icons and list-item slots add vertical gaps through
 * SpacerHeight.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMissionAcceptComposeUIKt {
  internal var `lambda-1`: @Composable RowScope.() -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_loc_white), contentDescription = "")
  }

  /**
   * Lambdas 2 to 4 are separate instances that give the same 5 dp gap; lambda-5 gives only 2 dp.
   */
  internal var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    SpacerHeight(h = 5.dp)
  }

  internal var `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    SpacerHeight(h = 5.dp)
  }

  internal var `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    SpacerHeight(h = 5.dp)
  }

  internal var `lambda-5`: @Composable LazyItemScope.() -> Unit = {
    SpacerHeight(h = 2.dp)
  }

  internal var `lambda-6`: @Composable RowScope.() -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_h_mission_flag_right),
        contentDescription = "")
  }

  internal var `lambda-7`: @Composable () -> Unit = {
    SpacerHeight(h = 5.dp)
  }

  @JvmField
  public var `lambda-8`: @Composable () -> Unit = {
    MissionAcceptComposeUI(fakeViewModel())
  }
}
