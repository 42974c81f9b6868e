package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

@Composable
private fun LazyItemScope.PaymentReceivedBanner() {
    // Padding comes before background, so the red rounded card sits inset 16.dp from each side
    // with a 12.dp gap above. The height stays fixed at 86.dp and does not grow with the prompt.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .padding(top = 12.dp, start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .height(86.dp)
            .background(
                color = red46120A,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // align(Alignment.Center) overrides the Box's TopStart for this child, and fillMaxWidth
        // with TextAlign.Center centres wrapped lines inside the 10.dp side inset.
        Text(
            text = stringResource(R.string.payment_received_prompt),
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.W700,
            color = redEB3B21,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .align(Alignment.Center),
        )
    }
}
