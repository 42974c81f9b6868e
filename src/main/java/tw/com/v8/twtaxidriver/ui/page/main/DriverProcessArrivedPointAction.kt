/*
 * Click handler that records arrival at a point for the job, then requests direct routing to the
 * end point unless the job is a quotation.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

class DriverProcessArrivedPointAction(
    private val missionPageState: MissionPageState,
    private val job: Job,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        missionPageState.arrivedPointHandle(job)
        if (!job.isQuotation) {
            missionPageState.requestDirectEndPoint(context)
        }
    }
}
