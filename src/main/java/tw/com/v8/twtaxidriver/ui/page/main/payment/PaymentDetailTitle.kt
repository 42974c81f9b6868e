package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

@Composable
private fun LazyItemScope.PaymentDetailTitle() {
    // The 32.dp side padding is twice the banner's 16.dp, so this title starts inside the card's
    // edges. TextAlign.Start follows layout direction, so it flips in right-to-left locales.
    Text(
        text = stringResource(R.string.payment_detail),
        fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
        fontWeight = fontFormat.paymentInfoTitleWeight,
        color = gray9E9E9E,
        textAlign = TextAlign.Start,
        modifier =
        Modifier
            .padding(top = 12.dp, start = 32.dp, end = 32.dp)
            .fillMaxWidth(),
    )
}
