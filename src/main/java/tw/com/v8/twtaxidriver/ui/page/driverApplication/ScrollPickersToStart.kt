/*
 * Jumps the day, year and month pickers, in that order, to each picker's start index at once,
 * without animating.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

suspend fun scrollPickersToStart(
    datePickerState: PickerDataState,
    yearPickerState: PickerDataState,
    monthPickerState: PickerDataState
) {
    datePickerState.listState.scrollToItem(datePickerState.startIndex)
    yearPickerState.listState.scrollToItem(yearPickerState.startIndex)
    monthPickerState.listState.scrollToItem(monthPickerState.startIndex)
}
