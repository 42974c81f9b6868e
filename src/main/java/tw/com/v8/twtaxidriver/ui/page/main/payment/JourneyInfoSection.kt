package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.JobExInfo
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

internal object JourneyInfoSection {

    /**
     * Declared on LazyItemScope, so this can only be invoked as an item inside a lazy list.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        /**
         * 行程資訊
         */
        val jobEx: JobExInfo? = null

        // The title and the rounded card share one column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.journey_info),
                modifier = Modifier.padding(
                    start = 32.dp,
                    top = 12.dp,
                    end = 32.dp,
                    bottom = 4.dp
                ),
                color = gray9E9E9E,
                fontWeight = fontFormat.paymentInfoTitleWeight,
                fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
                textAlign = TextAlign.Start
            )

            // 包覆行程資訊列內容
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                        color = gray171A1C,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Mission type and payment method are fixed strings, food delivery and QR code
                // payment, and are not read from the current job.
                InfoRowItem(
                    title = stringResource(id = R.string.mission_type),
                    content = stringResource(id = R.string.require_type_food_delivery)
                )
                InfoRowItem(
                    title = stringResource(id = R.string.task_title_payment_method),
                    content = stringResource(id = R.string.use_qrcode_payment)
                )
                // 特殊服務
                val jobX = ApplicationStateManager.job?.jobExInfo ?: jobEx
                SpecialInfoCheck(item = jobX)
            }
        }
    }
}
