package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * Takes no parameters, so it can be held once and reused.
 */
internal object ComposableSingletonsMissionFareInputComposeUIKt18 {
  @Composable
  operator fun invoke() {
    Text(
      text = "乘客選擇付款方式：信用卡",
      color = black, fontSize = fontFormat.paymentMethodDp.dpToSp(), fontWeight = fontFormat.paymentMethodWeight,
      modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
      textAlign = TextAlign.Center
    )
  }
}
