package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * @suppress
 */
internal object RoadFareLambda2 {
  internal val lambda2: @Composable LazyItemScope.() -> Unit = @Composable {
    // "$350" prints as written, because a $ followed by a digit does not start a string template.
    // The size follows fontFormat.inputFareDp.
    Text("$350", modifier = Modifier.padding(top = 12.dp), color = white, fontSize =
        fontFormat.inputFareDp.dpToSp(), fontWeight = FontWeight.Medium)
  }
}
