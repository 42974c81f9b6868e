package tw.com.v8.twtaxidriver.ui.page.driverApplication

suspend fun scrollToMonthAndClampDay(
    monthPickerState: PickerDataState,
    diffMonth: Int,
    yearPickerState: PickerDataState,
    datePickerState: PickerDataState
) {
    // diffMonth is 1-based, so month 2 is index 1.
    monthPickerState.listState.animateScrollToItem(diffMonth - 1)

    // With 30 days here and day 31 selected, the day moves to index 29.
    val monthHaveDayNum = monthHaveDayNum(
        yearPickerState.selectedItem,
        diffMonth
    )
    // Pull the day back to the month's last day when the selected day doesn't exist in it
    if (monthHaveDayNum < datePickerState.selectedItem) {
        datePickerState.listState.animateScrollToItem(monthHaveDayNum - 1)
    }
}
