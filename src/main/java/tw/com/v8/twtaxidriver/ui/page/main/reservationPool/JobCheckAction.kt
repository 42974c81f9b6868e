/*
 * Builds a no-argument callback that passes a booking job's ID to the sheet state's
 * schedulersJobCheck handler.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

fun jobCheckAction(
    mainSheetState: MainSheetState,
    bookingJobState: BookingJobState
): () -> Unit {
    return {
        // jobID is read each time the callback runs, not when it is built.
        mainSheetState.schedulersJobCheck.invoke(bookingJobState.jobID)
    }
}
