package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.black

internal object PaymentMethodText {

    @Composable
    operator fun invoke() {
        // "QRCode" is joined to the localized text with no space, so the resource string must read
        // correctly directly after it.
        Text(
            text = "QRCode" + stringResource(id = R.string.passenger_chose_pay_type),
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            color = black,
            fontWeight = fontFormat.paymentMethodWeight,
            fontSize = fontFormat.paymentMethodDp.dpToSp(),
            textAlign = TextAlign.Center
        )
    }
}
