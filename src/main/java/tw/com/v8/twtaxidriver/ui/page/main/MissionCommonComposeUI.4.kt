package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.extension.toAmountFormat
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.FareDataType
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import tw.com.v8.twtaxidriver.ui.theme.redF7B1A6
import tw.com.v8.twtaxidriver.ui.theme.redFBD8D3
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.fenrelio.twtaxidriver.R

/**
 * 取得任務單固有資訊
 * @param job 任務資料
 * @param fareDataTypeList 顯示函式資料清單
 * @param modifier 修飾元件
 */
@Composable
fun FareDataInfo(
    job: Job,
    fareDataTypeList: List<FareDataType>,
    modifier: Modifier = Modifier
) {
    // A single accessibility / quotation / mileage entry uses the dark style
    val isSingleInfo = fareDataTypeList.size == 1 && (fareDataTypeList.first() == FareDataType.DiversifiedAccessibility
            || fareDataTypeList.first() == FareDataType.IsQuotation
            || fareDataTypeList.first() == FareDataType.ActualMileage)
    // The size check runs before first(), so an empty list never calls first() and falls to the
    // red style. The red bar is then drawn with no entries in it.
    val containerColor: Color
    val contentColor: Color
    if (isSingleInfo) {
        containerColor = black1C1F22
        contentColor = white
    } else {
        containerColor = red761E11
        contentColor = redFBD8D3
    }
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(
                color = containerColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val size = fareDataTypeList.size
        // Only the first entry gets the 12dp start inset and only the last gets the 12dp end
        // inset, so the outer edges are padded while the inner gaps come from the dividers. With
        // one entry, index 0 is also size - 1 and gets both insets.
        fareDataTypeList.forEachIndexed { index, category ->
            when (category) {
                FareDataType.BabyRate, FareDataType.NormalRate -> {
                    // weight(1f) gives every entry an equal share of the row width. For example,
                    // three entries each take a third of the width left after padding and
                    // dividers.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.task_title_car_type_rate),
                            color = redF7B1A6,
                            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                            fontWeight = fontFormat.taskInfoTitleWeight,
                            lineHeight = 24.dp.dpToSp(),
                            letterSpacing = 0.15.dp.dpToSp()
                        )
                        Text(
                            text = if (category == FareDataType.NormalRate) {
                                // Both rate types share one layout and differ only in the format
                                // string applied to carTypeRate.
                                stringResource(
                                    id = R.string.fare_info_rate,
                                    job.carTypeRate
                                )
                            } else stringResource(
                                id = R.string.fare_info_baby_rate,
                                job.carTypeRate
                            ),
                            color = contentColor,
                            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 33.dp.dpToSp(),
                            letterSpacing = 0.25.dp.dpToSp()
                        )
                    }
                }

                // The surcharge title and value use the same colours as the rate entries but set
                // no lineHeight or letterSpacing.
                FareDataType.DynamicSurcharge -> {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.task_title_dynamic_fee),
                            color = redF7B1A6,
                            fontSize =  fontFormat.taskInfoTitleDp.dpToSp(),
                            fontWeight = fontFormat.taskInfoTitleWeight
                        )
                        // A null jobExInfo, quotation or surcharge is shown as 0 instead of hiding
                        // the entry.
                        Text(
                            text = stringResource(
                                id = R.string.fire_info_dynamic_surcharge,
                                job.jobExInfo?.quotation?.dynamicSurcharge ?: 0
                            ),
                            color = contentColor,
                            fontSize =  fontFormat.taskInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                FareDataType.TipMission -> {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.task_title_tips),
                            color = redF7B1A6,
                            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 24.dp.dpToSp(),
                            letterSpacing = 0.15.dp.dpToSp()
                        )
                        // The fixed colour is redFBD8D3, the same value contentColor takes here. A
                        // tip entry is never in the single-entry dark set, so isSingleInfo is
                        // false whenever this branch runs.
                        Text(
                            text = "+${job.jobTip.toAmountFormat("")}",
                            color = redFBD8D3,
                            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 33.dp.dpToSp(),
                            letterSpacing = 0.25.dp.dpToSp()
                        )
                    }
                }

                else -> {
                    // The remaining types render as one bold, centred line from fareDataText. It
                    // receives isSingleInfo, so the text can differ when the dark single-entry
                    // style is used.
                    Text(
                        text = fareDataText(category, isSingleInfo),
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) 12.dp else 0.dp,
                                end = if (index == size - 1) 12.dp else 0.dp
                            )
                            .weight(1f),
                        color = contentColor,
                        fontSize = fontFormat.taskTextDp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // A divider goes between entries and never after the last one, so n entries get n - 1
            // dividers. Each divider adds 12dp on both sides, keeping inner gaps equal to the
            // outer insets.
            if (index != size - 1) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(width = 1.dp, height = 16.dp),
                    color = white
                )
            }
        }
    }
}
