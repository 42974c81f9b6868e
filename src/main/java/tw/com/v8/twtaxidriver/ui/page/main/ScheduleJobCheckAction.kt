/*
 * A callback object taking no arguments that, when invoked, asks the sheet state to run its
 * scheduled-job check for the booking's job.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

private class ScheduleJobCheckAction(
    private val mainSheetState: MainSheetState,
    private val bookingJobState: BookingJobState,
) : Function0<Unit> {
    override fun invoke() {
        // The job ID is read on each call, so it reflects the booking state's value at that
        // moment.
        mainSheetState.schedulersJobCheck(bookingJobState.jobID)
    }
}
