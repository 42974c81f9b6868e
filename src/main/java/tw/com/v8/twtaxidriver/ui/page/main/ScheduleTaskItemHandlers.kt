package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState

/** A tap on a booked job's card opens that job's process page (ScheduleProcess). */
internal class ScheduleTaskItemClickHandler(
    private val mainSheetState: MainSheetState,
    private val bookingJobState: BookingJobState,
) : () -> Unit {
    override fun invoke() = mainSheetState.schedulersJobCheck(bookingJobState.jobID)
}

/** The card's navigate button: the booked job's process page offers the navigation. */
internal class ScheduleTaskItemActionHandler(
    private val mainSheetState: MainSheetState,
    private val bookingJobState: BookingJobState,
) : () -> Unit {
    override fun invoke() = mainSheetState.schedulersJobCheck(bookingJobState.jobID)
}
