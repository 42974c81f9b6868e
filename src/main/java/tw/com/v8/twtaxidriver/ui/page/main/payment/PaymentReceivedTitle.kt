package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD

/**
 * Only callable inside a lazy list item. Size and weight come from the shared fontFormat, so
 * changing normalFareTitle settings restyles this title too.
 */
@Composable
private fun LazyItemScope.PaymentReceivedTitle() {
    // Only top padding is set, so the sides follow the enclosing item.
    Text(
        modifier = Modifier.padding(top = 4.dp),
        text = stringResource(R.string.payment_received),
        fontSize = fontFormat.normalFareTitleDp.dpToSp(),
        fontWeight = fontFormat.normalFareTitleWeight,
        color = grayBDBDBD
    )
}
