package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

/* 付款頁的司機資訊區塊：帳單明細與行程資訊 */
fun LazyListScope.windPaymentDriverInfo(displayInfo: DisplayDetermineJobPrice, job: Job) {
    // The key is a fixed string, so this section can be added only once per lazy list. Compose
    // rejects duplicate keys in the same list.
    item(key = "windPaymentDriverInfo") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /* 帳單資訊 */
            Text(
                text = stringResource(R.string.bill_info),
                modifier = Modifier
                    .padding(
                        start = 32.dp,
                        top = 12.dp,
                        end = 32.dp,
                        bottom = 4.dp
                    ),
                color = gray9E9E9E,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.paymentInfoTitleWeight,
                textAlign = TextAlign.Start
            )

            // The outer padding comes before the background, so it acts as a 16dp margin outside
            // the rounded box. The bottom padding comes after it and stays inside the box.
            // Swapping them would move the gray box edges.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                        color = gray171A1C,
                        shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
                    )
                    .padding(
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One row per entry, in list order. An empty list still draws the box, holding
                // only its 8dp bottom padding.
                for (billInfo in displayInfo.billInfoList) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Title and content both take weight 1F, so each gets half the row width.
                        // Long text wraps within its half instead of pushing the other side.
                        Text(
                            text = billInfo.title,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                )
                                .weight(1F),
                            color = grayBDBDBD,
                            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )

                        // This has no start padding because the title's 16dp start padding already
                        // sets the left inset. The end padding of 16dp mirrors it.
                        Text(
                            text = billInfo.content,
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = 8.dp,
                                    end = 16.dp
                                )
                                .weight(1F),
                            color = white,
                            fontSize = fontFormat.paymentInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }

            /* 行程資訊 */
            Text(
                text = stringResource(R.string.journey_info),
                modifier = Modifier
                    .padding(
                        start = 32.dp,
                        top = 12.dp,
                        end = 32.dp,
                        bottom = 4.dp
                    ),
                color = gray9E9E9E,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.paymentInfoTitleWeight,
                textAlign = TextAlign.Start
            )

            /* 行程資訊本體（背景框） */
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    )
                    .background(
                        color = gray171A1C,
                        shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
                    )
                    .padding(
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 依任務類型決定顯示的文字
                val title = if (job.jobExInfo?.requireType == JobRequireType.Wine){
                    // This is chosen only when the job's requireType is Wine.
                    R.string.require_type_wine
                } else {
                    // Any other requireType, or a missing jobExInfo, falls back to this label.
                    R.string.require_type_time_to_time
                }

                /* 任務類型資訊 */
                InfoRowItem(
                    label = stringResource(R.string.mission_type),
                    value = stringResource(title)
                )

                //顯示各自的狀態
                if (job.jobExInfo?.requireType == JobRequireType.Wine) {
                    // This uses the same condition as the type label above, so the shown label and
                    // the detail rows always agree. The wait time is filled in as hour, minute,
                    // second, in that order.
                    InfoRowItem(label = stringResource(R.string.wait_time_title),value = stringResource(R.string.waiting_time_format,displayInfo.waitHour,displayInfo.waitMinute,displayInfo.waitSecond))
                    InfoRowItem(label = stringResource(R.string.gps_estimated_km),value = stringResource(R.string.gps_mileage_format,displayInfo.gpsDist.toDouble()))
                } else {
                    // A null jobExInfo takes this branch, showing schedule and completion times.
                    InfoRowItem(label = stringResource(R.string.reservation_car_time_title),value = displayInfo.scheduleTime)
                    InfoRowItem(label = stringResource(R.string.task_complete_time_title),value = displayInfo.taskCompleteTime)
                }
                /* 起始里程 */
                InfoRowItem(label = stringResource(R.string.start_mileage),value = stringResource(R.string.mileage_format,job.startMiles))
                /* 結束里程 */
                InfoRowItem(label = stringResource(R.string.end_mileage),value = stringResource(R.string.mileage_format,job.endMiles))
                /* 總里程 */
                InfoRowItem(label = stringResource(R.string.total_miles),value = stringResource(R.string.mileage_format,displayInfo.agentLength))
                /* 特殊情況檢查 */
                SpecialInfoCheck(job.jobExInfo)
            }
            // This adds a 10dp gap below the journey box, inside the black column.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
