package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.Gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.White
import tw.com.v8.twtaxidriver.utils.PhoneUtils

// Customer info block of the mission common UI: the customer name and phone,
// with the chat and call actions.

@Composable
fun CustomerInfoUi(job: Job, context: Context, mainPageState: MainPageState, cannedMessageEditState: CannedMessageEditState,
                   modifier: Modifier = Modifier, startDp: Dp = 16.dp, endDp: Dp = 16.dp,
                   routeName: String = "MessageWindows", eventManager : AnalyticsService? = null){
    // Order matters: the first padding sits outside the background as a margin around the rounded
    // card, and the 12.dp after it pads inside the card. Moving it after background would colour
    // the margin too.
    Row(
        modifier = modifier
            .padding(start = startDp, end = endDp, top = 12.dp)
            .background(color = Gray1C1F22, shape = RoundedCornerShape(12.dp))
            .padding(12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {

        // Weight 1f gives the name and phone whatever width the fixed 50x46 buttons leave. The
        // phone line shows the dash string when custPhone is null or empty, otherwise the masked
        // phone, or "" if that is null.
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Customer name
            Text(
                text = job.jobExInfo?.custInfo?.custName ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = White,
                fontSize = fontFormat.customerNameTextDp.dpToSp(),
                fontWeight = fontFormat.customerNameTextWeight,
                textAlign = TextAlign.Start)
            // Customer phone
            Text(
                text = if (TextUtils.isEmpty(job.jobExInfo?.custInfo?.custPhone)) stringResource(
                    R.string.dash
                ) else job.jobExInfo?.custInfo?.maskPhoneStr ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = White,
                fontSize = fontFormat.phoneTextDp.dpToSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            )
        }
        // The chat button shows only when isCanUseChat is exactly true. A null jobExInfo or a null
        // flag hides it.
        if (job.jobExInfo?.isCanUseChat == true){
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(50.dp, 46.dp)
                    .clickable(
                        onClick = {
                            mainPageState.onChatClick()
                            mainPageState.coroutineScope.launch(Dispatchers.IO) {
                                // onChatClick runs first on the click's thread. The chat block is
                                // then launched on Dispatchers.IO in the page's coroutine scope,
                                // so it runs off the main thread and may finish after the click
                                // returns.
                                customerInfoChatBlock(cannedMessageEditState, context, mainPageState, job, routeName)
                            }
                        }
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_info_chat),
                    contentDescription = stringResource(R.string.mission_msg)
                )

                Text(
                    text = stringResource(R.string.mission_msg),
                    color = Blue2369F6,
                    fontSize = 16.dp.dpToSp()
                )
            }
        }

        // The call button is always shown. A null phone is passed through as is, and a null job id
        // becomes "".
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(50.dp, 46.dp)
                .clickable(
                    onClick = {
                        PhoneUtils.callCustomerPhone(
                            context,
                            job.jobExInfo?.custInfo?.custPhone,
                            job.id ?: "",
                            eventManager
                        )
                    }
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                painter = painterResource(R.drawable.ic_info_phone),
                contentDescription = stringResource(R.string.mission_call)
            )

            Text(
                text = stringResource(R.string.mission_call),
                color = Blue2369F6,
                fontSize = 16.dp.dpToSp()
            )
        }
    }
}
