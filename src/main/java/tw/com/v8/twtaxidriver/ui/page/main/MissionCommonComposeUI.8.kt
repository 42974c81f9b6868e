package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.AirplaneDataType
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationType
import tw.com.v8.twtaxidriver.ui.state.mission.WineDataType
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * 機場的訊息內容
 * People: 人數，Baggage：行李數，Quote：報價，Rate：車型費率。
 */
@Composable
fun airplaneDataTitle(type: AirplaneDataType) = when(type) {
    AirplaneDataType.People -> stringResource(id = R.string.airplane_title_people)
    AirplaneDataType.Baggage -> stringResource(id = R.string.airplane_title_baggage)
    AirplaneDataType.Quote -> stringResource(id = R.string.airplane_title_quote)
    AirplaneDataType.Rate -> stringResource(id = R.string.task_title_car_type_rate)
}

@Composable
fun airplaneDataColor(type: AirplaneDataType) = when(type) {
    AirplaneDataType.People -> white
    AirplaneDataType.Baggage -> white
    AirplaneDataType.Quote -> white
    // Rate is the only row drawn in red.
    AirplaneDataType.Rate -> redEB3B21
}

@Composable
fun airplaneDataText(type: AirplaneDataType, job: Job) = when(type) {
    // A missing airport extension still renders through the format string with 0 rather than a
    // dash.
    AirplaneDataType.People -> stringResource(id = R.string.airplane_people_format, job.jobExInfo?.airportExt?.people ?: 0)
    AirplaneDataType.Baggage -> stringResource(id = R.string.airplane_baggage_format, job.jobExInfo?.airportExt?.baggage ?: 0)
    AirplaneDataType.Quote -> stringResource(id = R.string.task_quote_format, job.jobExInfo?.airportExt?.estimatedFare ?: 0)
    // The airplane rate reads job.carTypeRate, while the wine rate reads job.rate, though both use
    // the same format string.
    AirplaneDataType.Rate -> stringResource(id = R.string.task_rate_format, job.carTypeRate)
}

/**
 * Wine 任務的訊息內容
 * Hour: 總時數，FixedFee：固定費用，Rate：費率。
 */
@Composable
fun wineDataTitle(type: WineDataType) = when(type) {
    WineDataType.Hour -> stringResource(id = R.string.total_time_title)
    WineDataType.FixedFee -> stringResource(id = R.string.wine_title_fixed_fee)
    WineDataType.Rate -> stringResource(id = R.string.wine_title_rate)
}

@Composable
fun wineDataColor(type: WineDataType) = when(type) {
    WineDataType.Hour -> white
    WineDataType.FixedFee -> white
    WineDataType.Rate -> redEB3B21
}

@Composable
fun wineDataText(type: WineDataType, job: Job) = when(type) {
    // Hours are shown as the plain number with no format string, and a dash replaces it when the
    // request or its hours are null, unlike the other rows, which fall back to 0.
    WineDataType.Hour -> job.jobExInfo?.hourlyDriverReq?.hours?.toString() ?: stringResource(R.string.dash)
    WineDataType.FixedFee -> stringResource(id = R.string.wine_fixed_fee_result, job.jobExInfo?.speciallyServiceFee ?: 0)
    WineDataType.Rate -> stringResource(id = R.string.task_rate_format, job.rate)
}

/**
 * 支付方式
 */
@Composable
fun SimplePaymentMethodInfo(job: Job) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.task_title_payment_method),
        color = gray9E9E9E,
        fontSize = fontFormat.otherTitleDp.dpToSp(),
        fontWeight = fontFormat.otherTitleWeight,
        textAlign = TextAlign.Start
    )
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = job.jobExInfo?.custPayInfo?.title ?: stringResource(R.string.dash),
        color = white,
        fontSize = fontFormat.commonTextDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
}

/**
 * 獲取導航顏色
 */
@Composable
fun getNavigationColor(type: NavigationType) = if (type == NavigationType.Start || type == NavigationType.QuotationStart) {
    // Only Start and QuotationStart are green; every other navigation type, including any added
    // later, falls through to red.
    green0EA465
} else {
    redEB3B21
}
