/*
 * Shares one composable lambda, kept in a singleton, that draws the right-arrow drawable.
 * ColorFilter.tint with Color.White replaces the icon's own colors with white.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

/** Kotlin class for lambdas with identity hash codes invalidation */
internal object ComposableSingletonsMonkeyProcessInfoComposeKt2 {
  internal var `lambda-2`: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_icon_right_arrow), contentDescription =
        "", colorFilter = ColorFilter.tint(Color.White))
  }
}
