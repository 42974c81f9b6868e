package tw.com.v8.twtaxidriver.ui.page.main

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22

@Composable
fun getTipsTitle(type: JobRequireType):Int{
    // Only Dedicated and EnergySaving have their own tips; every other type falls back to
    // other_tips.
    return when(type){
        JobRequireType.Dedicated -> R.string.dedicated_task_tips
        JobRequireType.EnergySaving -> R.string.energy_saving_tips
        else -> R.string.other_tips
    }
}
@SuppressLint("SimpleDateFormat")
fun LazyListScope.missionAcceptReverseDetailFront(
    job: Job,
    jobState: AcceptJobState,
) {
    // Keys must be unique across the whole list, and the back-detail items go into the same list,
    // so no key here may repeat one used there.
    item(key = "reserveTimerInfo") {
        ReserveTimerInfo(
            reserveTimerValue = job.reserveTimeValue
        )
    }
    // Each optional section is added only when it has data, so no empty card is shown.
    if (jobState.fareDataTypeList.isNotEmpty()) {
        item(key = "fareDataInfo") {
            FareDataInfo(job = job, fareDataTypeList = jobState.fareDataTypeList)
        }
    }
    if (jobState.wineDateTypeList.isNotEmpty()) {
        item(key = "wineDataInfo") {
            WineDataInfo(job = job, wineDataTypeList = jobState.wineDateTypeList)
        }
    }
    jobState.estimatedFareInfo?.let {
        item(key = "estimateFareInfo") {
            EstimatedFareUI(
                estimatedFare = it,
                job = job
            )
        }
    }
    if (jobState.airplaneDateTypeList.isNotEmpty()) {
        item(key = "airplaneDataInfo") {
            AirplaneDataInfo(
                job = job,
                airplaneDateTypeList = jobState.airplaneDateTypeList
            )
        }
    }

}

fun LazyListScope.missionAcceptReverseDetailBack(
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
) {
    // All sections sit in one item so they share a single rounded background card.
    item(key = "otherDetail") {
        Column(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(
                    color = gray1C1F22,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //起點
            if (!TextUtils.isEmpty(job.startAddressValue)) {
                // TextUtils.isEmpty is true for both null and "", so the start address row is
                // skipped in either case.
                StartAddressInfo(
                    job = job,
                    jobState = jobState
                )
            }
            //終點
            if (!TextUtils.isEmpty(job.endAddressValue)) {
                // Same rule as the start address: a null or empty end address skips the row.
                EndAddressInfo(
                    job = job
                )
            }
            //備註資訊
            RemarkInfo(
                job = job,
                jobState = jobState,
                missionAcceptState = missionAcceptState
            )
            SimpleExplainInfo(
                job = job,
                jobRequireType = jobState.jobRequireType,
                deliveryMsgList = jobState.deliveryMsgList
            )
            //付款方式資訊
            PaymentMethodInfo(
                jobState = jobState
            )
            //乘客姓名資訊,使用jobExInfo
            val passengerName = job.jobExInfo?.custInfo?.custName ?: ""
            // A missing jobExInfo, custInfo or custName becomes an empty string, so the name row
            // is still shown.
            PassengerNameInfo(
                passengerName = passengerName
            )
        }
    }
}

@Composable
fun CheckServiceResponse(
    missionAcceptState: MissionAcceptState
) {
    //系統單檢查中顯示訊息提示
    if (missionAcceptState.acceptJobState.isShowWaitConfirmAccept) {
        // The dialog stays only while isShowWaitConfirmAccept is true, and it is removed once the
        // flag clears.
        val defaultMessage = stringResource(id = R.string.task_accept_system_job_processing)
        MessageProgressDialog(
            message = defaultMessage
        )
    }
}
