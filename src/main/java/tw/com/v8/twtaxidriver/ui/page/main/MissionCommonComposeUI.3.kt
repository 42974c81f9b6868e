package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.EstimatedFareInfo
import tw.com.v8.twtaxidriver.ui.state.mission.EstimatedFareInfoType
import tw.com.v8.twtaxidriver.ui.theme.Gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.Gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.RedEB3B21
import tw.com.v8.twtaxidriver.ui.theme.White

@Composable
fun RowScope.EstimatedFareSingleRow(
    type: EstimatedFareInfoType,
    job: Job,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // BABY_RATE reaches the else branch, so it shares the car-type-rate title with
        // CAR_TYPE_RATE.
        Text(
            text = stringResource(
                when (type) {
                    EstimatedFareInfoType.ESTIMATED_FARE,
                    EstimatedFareInfoType.ESTIMATED_FARE_HOURLY,
                    EstimatedFareInfoType.ESTIMATED_FARE_LONG_TRIP -> R.string.task_title_estimated_fare
                    EstimatedFareInfoType.ESTIMATED_HOUR -> R.string.task_title_estimated_hour
                    EstimatedFareInfoType.START_MILE -> R.string.task_title_start_mile
                    else -> R.string.task_title_car_type_rate
                }
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            color = Gray9E9E9E
        )
        // This when has no else, so every EstimatedFareInfoType must be listed here. A new type
        // will not compile until it gets a case.
        val priceText = when (type) {
            EstimatedFareInfoType.ESTIMATED_FARE -> {
                // EFA is parsed from text, so a null, non-numeric or non-integer value (such as
                // "12.5") becomes 0 and shows a dash.
                val price = job.jobExInfo?.EFA?.toIntOrNull() ?: 0
                if (price > 0) {
                    stringResource(R.string.task_quote_format, price)
                } else {
                    stringResource(R.string.dash)
                }
            }

            EstimatedFareInfoType.ESTIMATED_FARE_HOURLY -> {
                val price = job.jobExInfo?.hourlyDriverReq?.estimatedFare ?: 0
                if (price > 0) {
                    stringResource(R.string.task_quote_format, price)
                } else {
                    stringResource(R.string.dash)
                }
            }

            EstimatedFareInfoType.ESTIMATED_FARE_LONG_TRIP -> {
                val price = (job.jobExInfo?.agentExt?.estimatedFare ?: 0).toInt()
                if (price > 0) {
                    // The long-trip fare uses the mission_money format, unlike the other two fare
                    // types.
                    stringResource(R.string.mission_money, price)
                } else {
                    stringResource(R.string.dash)
                }
            }

            // Only a null hours value shows a dash. Zero is printed as "0".
            EstimatedFareInfoType.ESTIMATED_HOUR -> {
                job.jobExInfo?.hourlyDriverReq?.hours?.toString()
                    ?: stringResource(R.string.dash)
            }

            // Start miles never fall back to a dash, even when zero.
            EstimatedFareInfoType.START_MILE -> {
                job.startMiles.toString()
            }

            // This cell is gated on job.rate, not carTypeRate. At a rate of 1.0 or below it shows
            // a dash whatever carTypeRate holds.
            EstimatedFareInfoType.CAR_TYPE_RATE -> {
                if (job.rate > 1.0) {
                    stringResource(R.string.task_rate_format, job.carTypeRate)
                } else {
                    stringResource(R.string.dash)
                }
            }

            EstimatedFareInfoType.BABY_RATE -> {
                if (job.rate > 1.0) {
                    stringResource(R.string.task_baby_rate_format, job.rate)
                } else {
                    stringResource(R.string.dash)
                }
            }
        }
        Text(
            text = priceText,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            color = when (type) {
                // Only these three types are always white. ESTIMATED_FARE_LONG_TRIP and the
                // rate-based types turn red whenever job.rate is above 1.0.
                EstimatedFareInfoType.ESTIMATED_FARE,
                EstimatedFareInfoType.ESTIMATED_FARE_HOURLY,
                EstimatedFareInfoType.ESTIMATED_HOUR -> {
                    White
                }

                else -> {
                    if (job.rate > 1.0) RedEB3B21 else White
                }
            }
        )
    }
}

@Composable
fun EstimatedFareUI(
    esInfo: EstimatedFareInfo,
    job: Job,
    modifier: Modifier = Modifier
) {
    // The top padding comes before the background so the gap sits outside the rounded box. The
    // later padding insets the cells inside it.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(
                color = Gray1C1F22,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EstimatedFareSingleRow(
            type = esInfo.firstType,
            job = job,
        )
        VerticalDivider(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(1.dp, 16.dp),
            color = White
        )
        EstimatedFareSingleRow(
            type = esInfo.secondType,
            job = job,
        )
    }
}
