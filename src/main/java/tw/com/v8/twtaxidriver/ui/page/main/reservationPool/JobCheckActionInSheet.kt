/*
 * Returns a callback that forwards the booking job's ID to schedulersJobCheck, as jobCheckAction
 * does.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

fun jobCheckActionInSheet(
    mainSheetState: MainSheetState,
    bookingJobState: BookingJobState
): () -> Unit {
    return {
        // The job ID is read on each invocation of the returned lambda.
        mainSheetState.schedulersJobCheck.invoke(bookingJobState.jobID)
    }
}
