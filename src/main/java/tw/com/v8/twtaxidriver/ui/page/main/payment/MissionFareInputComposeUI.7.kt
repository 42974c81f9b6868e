package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * 水平向的 Text, 用來顯示輸入的車資
 */
@Composable
fun HorizontalInputText(
  fareInput: String,
  modifier: Modifier = Modifier
) {
  Text(
    // 如果空白, 就顯示 $0
    text = fareInput.ifEmpty { "$0" },
    modifier = modifier,
    color = white,
    fontSize = 52.dp.dpToSp(),
    fontWeight = FontWeight.Medium
  )
}

/**
 * 付款方式提示
 */
@Composable
fun NormalPaymentInfo(
  paymentState: PaymentState,
  job: Job,
  isJobTriggeredByDiff: Boolean,
  modifier: Modifier = Modifier
) {
  // 車資行
  if (!isJobTriggeredByDiff) {
    // finalPrice of -1 means no fare yet, so the line shows 0. The explicit null check matters
    // because a null fareDetermine makes the safe call yield null, which is != -1 and would
    // otherwise append "null".
    Text(
      text = if (paymentState.fareDetermine != null && paymentState.fareDetermine?.finalPrice != -1) {
        // The price is appended right after the label with no separator, e.g. the label followed
        // by 250.
        stringResource(id = R.string.final_fare) + paymentState.fareDetermine?.finalPrice
      } else {
        stringResource(id = R.string.final_fare) + "0"
      },
      modifier = modifier,
      color = white,
      fontSize = fontFormat.finalFareDp.dpToSp(),
      fontWeight = FontWeight.Medium
    )
  }

  // 付款方式提示
  Card (
    modifier = Modifier
      .padding(start = 16.dp, top = 8.dp, end = 16.dp)
      .fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    backgroundColor = if (isJobTriggeredByDiff) { red46120A } else { grayEDEEEF },
    ) {
    // In diff mode the fare line above is hidden and only the card_diff notice shows, in red on a
    // dark red card.
    Text(
      text = if (isJobTriggeredByDiff) { stringResource(id = R.string.card_diff) } else {
        // Falls back to the cash label when jobExInfo, custPayInfo or its title is null.
        stringResource(
          R.string.passenger_chose_pay_type_title,
          job.jobExInfo?.custPayInfo?.title ?: stringResource(id = R.string.pay_type_cash)
        )
      },
      modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
      color = if (isJobTriggeredByDiff) redEB3B21 else black,
      fontSize = fontFormat.paymentMethodDp.dpToSp(),
      fontWeight = fontFormat.paymentMethodWeight,
      textAlign = TextAlign.Center
    )
  }
}

/**
 * 電子支付提示
 */
@Composable
fun ElectricityPaymentInfo(
  paymentState: PaymentState,
  customerPayInfo: String,
  modifier: Modifier = Modifier
) {
  // 車資行
  Text(
    text = if (paymentState.fareDetermine != null && paymentState.fareDetermine?.finalPrice != -1) {
      // Same -1 and null rule as in NormalPaymentInfo.
      stringResource(id = R.string.final_fare) + paymentState.fareDetermine?.finalPrice
    } else {
      stringResource(id = R.string.final_fare) + "0"
    },
    modifier = modifier,
    color = white,
    fontSize = fontFormat.finalFareDp.dpToSp(),
    fontWeight = FontWeight.Medium
  )

  Card (
    modifier = Modifier
      .padding(start = 16.dp, top = 8.dp, end = 16.dp)
      .fillMaxWidth(),
    shape = RoundedCornerShape(12.dp),
    backgroundColor = grayEDEEEF
  ) {
    // customerPayInfo is used as given, with no cash fallback here.
    val str = stringResource(
      R.string.passenger_chose_pay_type_title,
      customerPayInfo
    )
    Text(
      text = str,
      modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
      color = black,
      fontSize = fontFormat.paymentMethodDp.dpToSp(),
      fontWeight = fontFormat.paymentMethodWeight,
      textAlign = TextAlign.Center
    )
  }
}

// endregion 各種付款方式顯示
