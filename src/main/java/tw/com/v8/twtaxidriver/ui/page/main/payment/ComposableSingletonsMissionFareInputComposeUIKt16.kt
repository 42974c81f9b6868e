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
 * Fixed content for one lazy list item: an amount, a caption line, then a card whose body comes
 * from the shared lambda-22.
 */
internal object ComposableSingletonsMissionFareInputComposeUIKt16 {
  @Composable
  operator fun LazyItemScope.invoke() {
    // A $ followed by a digit is not a Kotlin string template, so this renders literally as $350.
    Text(
      text = "$350",
      color = white,
      fontSize = fontFormat.inputFareDp.dpToSp(),
      modifier = Modifier.padding(top = 12.dp),
      fontWeight = FontWeight.Medium
    )
    Text(
      text = "最終車資350",
      color = white,
      fontSize = fontFormat.finalFareDp.dpToSp(),
      fontWeight = FontWeight.Medium
    )
    // Padding comes before fillMaxWidth, so the card spans the parent width minus 32 dp.
    Card(
      modifier = Modifier.padding(
        start = 16.dp, top = 8.dp, end = 16.dp
      ).fillMaxWidth(),
      backgroundColor = grayEDEEEF, shape = RoundedCornerShape(12.dp),
      content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-22`
    )
  }
}
