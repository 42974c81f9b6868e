package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Same layout as the $350 item but without the caption line; the card body comes from lambda-25.
 */
internal object ComposableSingletonsMissionFareInputComposeUIKt19 {
  @Composable
  operator fun LazyItemScope.invoke() {
    // $ before a digit is not a template, so the text is literally $500.
    Text(
      text = "$500",
      color = white,
      fontSize = fontFormat.inputFareDp.dpToSp(),
      modifier = Modifier.padding(top = 12.dp),
      fontWeight = FontWeight.Medium
    )
    // 16 dp on each side is applied before fillMaxWidth, leaving the card parent width minus 32
    // dp.
    Card(
      modifier = Modifier.padding(
        start = 16.dp, top = 8.dp, end = 16.dp
      ).fillMaxWidth(),
      backgroundColor = grayEDEEEF, shape = RoundedCornerShape(12.dp),
      content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-25`
    )
  }
}
