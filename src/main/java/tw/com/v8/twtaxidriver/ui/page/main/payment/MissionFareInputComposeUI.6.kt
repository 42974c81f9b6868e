package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

@Composable
fun NormalPaymentDriverInfoView(job: Job, modifier: Modifier = Modifier) {
    Column (
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 4.dp, start = 32.dp, end = 32.dp),
            text = stringResource(id = R.string.journey_info),
            color = gray9E9E9E,
            fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.paymentInfoTitleWeight,
            textAlign = TextAlign.Start
        )
        // Modifier order matters here. The horizontal padding before background keeps a 16dp
        // margin outside the rounded panel, and the bottom padding after it adds 8dp inside the
        // panel.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(color = gray171A1C, shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp))
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InfoRowItem(
                title = stringResource(id = R.string.mission_type),
                content = stringResource(id = job.jobExInfo?.requireType!!.nameRes)
            )
            InfoRowItem(
                title = stringResource(id = R.string.task_title_payment_method),
                content = job.jobExInfo?.custPayInfo?.title ?: stringResource(id = R.string.pay_type_cash)
            )
            // The tip row is shown only for a positive tip, so zero or negative tips are hidden.
            if (job.jobTip > 0) {
                InfoRowItem(
                    title = stringResource(id = job.jobTipTypeRes),
                    content = stringResource(id = R.string.mission_money, job.jobTip)
                )
            }
            if (!job.isQuotation) {
                // The rate row appears only for non-quotation jobs whose rate is not exactly 1.0f.
                // The float comparison is exact, so 1.0f means no multiplier, and a rate of 1.5
                // shows as "x1.5".
                if (job.jobExInfo?.rate != 1.0f) {
                    InfoRowItem(
                        title = stringResource(id = R.string.task_title_rate),
                        content = "x${job.jobExInfo?.rate}"
                    )
                }
            }
            SpecialInfoCheck(job.jobExInfo)
        }
    }
}

@Composable
fun CustPayInfo(
    paymentType: String,
    modifier: Modifier =  Modifier,
    isJobTriggeredByDiff: Boolean = false
) {
    Card(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = if(isJobTriggeredByDiff) red46120A else grayEDEEEF
    ) {
        // When the job is triggered by a difference, the red styling and card_diff text replace
        // the normal text, and paymentType is ignored.
        Text(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 4.dp),
            text = if(isJobTriggeredByDiff) {
                stringResource(id = R.string.card_diff)
            } else {
                stringResource(
                    id = R.string.passenger_chose_pay_type_title,
                    paymentType
                )
            },
            color = if(isJobTriggeredByDiff) redEB3B21 else black,
            fontSize = fontFormat.paymentMethodDp.dpToSp(),
            fontWeight = fontFormat.paymentMethodWeight,
            textAlign = TextAlign.Center
        )
    }
}
