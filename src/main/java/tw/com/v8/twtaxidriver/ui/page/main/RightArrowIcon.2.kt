package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

internal object RightArrowIcon {
  @Composable
  operator fun invoke() {
    // The white tint replaces the drawable's own colours, so only its shape shows.
    Image(
      painterResource(R.drawable.ic_icon_right_arrow),
      contentDescription = "",
      colorFilter = ColorFilter.tint(Color.White)
    )
  }
}
