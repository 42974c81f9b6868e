/*
 * A zero-argument callback that forwards the booking state's job ID to the sheet state's
 * scheduled-job check when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

private class ScheduleJobCheckNestedAction(
    private val mainSheetState: MainSheetState,
    private val bookingJobState: BookingJobState,
) : Function0<Unit> {
    override fun invoke() {
        // The job ID is read on each call, not captured when the object is built.
        mainSheetState.schedulersJobCheck(bookingJobState.jobID)
    }
}
