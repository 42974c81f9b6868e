package tw.com.v8.twtaxidriver.ui.page.main

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.DeliveryMessage
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.Green0EA465
import tw.com.v8.twtaxidriver.ui.theme.Gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.White
import tw.com.v8.twtaxidriver.ui.theme.Yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.YellowFF9E0D

/**
 * Rounded card that shows a start-time title above the reserve time, centred in both lines.
 */
@Composable
fun ReserveTimerInfo(
    reserveTimer: String?,
    modifier: Modifier = Modifier,
    bgColor: Color = Yellow4C2F04,
    textColor: Color = YellowFF9E0D
) {
    // The first padding sits outside the background, so it acts as a 16dp top margin. The second
    // padding sits inside the rounded shape and insets the text. Swapping their order would change
    // which area gets painted.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .background(bgColor, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.task_title_mission_start_time),
            color = textColor,
            fontSize = dpToSp(18.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        // A null reserveTimer renders as an empty line, while the title and background are still
        // shown.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = reserveTimer ?: "",
            color = textColor,
            fontSize = dpToSp(30.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Explain section for a job. It shows nothing when there is no content for the given require type.
 */
@Composable
fun SimpleExplainInfo(
    job: Job,
    jobRequireType: JobRequireType,
    deliveryMsgList: List<DeliveryMessage>,
    modifier: Modifier = Modifier,
) {
    val textMarkPay = job.explainText
    if (jobRequireType == JobRequireType.FoodDelivery) {
        val isEmptyExtra = deliveryMsgList.isEmpty()
        // For food delivery the whole section, title and divider included, is shown when either
        // the message list or the explain text is non-empty. It is hidden only when both are
        // empty.
        if (!isEmptyExtra || !TextUtils.isEmpty(textMarkPay)) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.task_title_explain),
                    color = Gray9E9E9E,
                    fontSize = dpToSp(fontFormat.otherTitleDp),
                    fontWeight = fontFormat.otherTitleWeight,
                    textAlign = TextAlign.Start
                )
            }

            if (!isEmptyExtra) {
                val annoString = buildAnnotatedString {
                    for (extra in deliveryMsgList) {
                        when (extra) {
                            is DeliveryMessage.SingleMessage -> {
                                // Each entry ends with "\n" so it starts a new line. The last
                                // entry also ends with one, which leaves a trailing line break in
                                // the text.
                                append(
                                    AnnotatedString(
                                        text = extra.frontMsg + "\n",
                                        spanStyle = SpanStyle(color = White)
                                    )
                                )
                            }

                            is DeliveryMessage.TwoMessage -> {
                                // A TwoMessage stays on one line: the front part in green, then
                                // the back part in white, followed by the line break.
                                append(
                                    AnnotatedString(
                                        text = extra.frontMsg,
                                        spanStyle = SpanStyle(color = Green0EA465)
                                    )
                                )
                                append(
                                    AnnotatedString(
                                        text = extra.backMsg + "\n",
                                        spanStyle = SpanStyle(color = White)
                                    )
                                )
                            }
                        }
                    }
                }

                // The span colours set on each piece override this White base colour. White only
                // applies to text without its own span colour.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = annoString,
                    color = White,
                    fontSize = dpToSp(fontFormat.commonTextDp),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }

            // TextUtils.isEmpty treats both null and "" as empty, so a null explain text hides
            // this block.
            if (!TextUtils.isEmpty(textMarkPay)) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = textMarkPay ?: "",
                    color = White,
                    fontSize = dpToSp(fontFormat.commonTextDp),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                )
            }

            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = White,
            )
        }
    } else {
        // Outside food delivery the message list is ignored. Only the explain text decides whether
        // anything is shown.
        if (!TextUtils.isEmpty(textMarkPay)) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = androidx.compose.ui.Modifier.weight(1F),
                    text = stringResource(R.string.task_title_explain),
                    color = Gray9E9E9E,
                    fontSize = dpToSp(16.dp),
                    textAlign = TextAlign.Start
                )
            }

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = textMarkPay ?: "",
                color = White,
                fontSize = dpToSp(fontFormat.commonTextDp),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
            )

            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .height(1.dp),
                color = White,
            )
        }
    }
}
