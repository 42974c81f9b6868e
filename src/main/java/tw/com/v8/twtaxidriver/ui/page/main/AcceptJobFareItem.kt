/*
 * Lazy-list item that shows fare details by passing the job and the state's fareDataTypeList to
 * FareDataInfo.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState

@Composable
internal fun LazyItemScope.AcceptJobFareItem(
    job: Job,
    jobState: AcceptJobState,
){
    FareDataInfo(
        job = job,
        fareDataTypeList = jobState.fareDataTypeList
    )
}
