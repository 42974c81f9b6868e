/*
 * Draws the ic_icon_close drawable as a Material Icon; it takes no parameters and handles no
 * clicks itself.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun CloseIcon() {
  Icon(
    painter = painterResource(id = R.drawable.ic_icon_close),
    contentDescription = ""
  )
}
