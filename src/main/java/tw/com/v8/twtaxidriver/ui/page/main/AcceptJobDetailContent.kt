/*
 * Builds one job's detail card inside a lazy list: a rounded dark panel stacking start address,
 * remark, end address, explanation, payment method and passenger name from top to bottom. Values
 * are read straight from the job, display lists and the require type come from AcceptJobState, and
 * only the remark section also gets MissionAcceptState.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22

@Composable
internal fun LazyItemScope.AcceptJobDetailContent(
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState
) {

    var startAddressInfoText = job.startAddress

    // TextUtils.isEmpty is true for both null and zero-length text, so either case hides the
    // StartAddressInfo row.
    var isStartAddressInfoNotEmpty = !TextUtils.isEmpty(startAddressInfoText)

    var endAddressInfoText = job.endAddress

    var isEndAddressInfoNotEmpty = !TextUtils.isEmpty(endAddressInfoText)

    // Safe calls leave custName null when jobExInfo or custInfo is absent; orEmpty at the
    // PassengerNameInfo call turns that into an empty name instead of a crash.
    var custInfo=job.jobExInfo?.custInfo

    var custName = custInfo?.custName

    // Modifier order matters: the first padding spaces cards apart outside the background, while
    // the last padding insets content within the rounded background.
    var baseModifier = Modifier
        .padding(
            top = 12.dp
        )
        .fillMaxWidth()
        .background(
            color = gray1C1F22,
            shape = RoundedCornerShape(
                12.dp
            )
        )
        .padding(
            horizontal = 12.dp,
            vertical = 8.dp,
        )

    Column(
        modifier = baseModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            // Only the two address rows are conditional; every other section is called on each
            // composition, even when its data is missing.
            if (isStartAddressInfoNotEmpty) {
                StartAddressInfo(
                    job,
                    jobState
                )
            }

            RemarkInfo(
                job =  job,
                jobState = jobState,
                missionAcceptState = missionAcceptState
            )

            if (isEndAddressInfoNotEmpty) {
                EndAddressInfo(
                    job
                )
            }

            SimpleExplainInfo(
                job = job,
                jobRequireType = jobState.jobRequireType,
                deliveryMsgList = jobState.deliveryMsgList
            )

            PaymentMethodInfo(
                jobState = jobState
            )

            PassengerNameInfo(
                name = custName.orEmpty()
            )
    }
}
