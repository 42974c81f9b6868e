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

@Composable
private fun PaymentMethodText() {
    // The label is a literal, so it shows the same wording in every locale and always names cash,
    // whatever the passenger picked.
    Text(
        text = "乘客選擇付款方式：現金",
        fontSize = fontFormat.paymentMethodDp.dpToSp(),
        fontWeight = fontFormat.paymentMethodWeight,
        color = black,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp)
    )
}
