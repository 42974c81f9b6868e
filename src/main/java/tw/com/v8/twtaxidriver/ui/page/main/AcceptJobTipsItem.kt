/*
 * Lazy-list item for the job's tip: getTipsTitle picks a title from the state's jobRequireType,
 * and TipsInfo then shows it together with job.jobTip.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState

@Composable
internal fun LazyItemScope.AcceptJobTipsItem(
    jobState: AcceptJobState,
    job: Job
) {
    val tipsTitle = getTipsTitle(jobState.jobRequireType)
    TipsInfo(
        tipRes =  tipsTitle,
        tip =  job.jobTip,
    )
}
