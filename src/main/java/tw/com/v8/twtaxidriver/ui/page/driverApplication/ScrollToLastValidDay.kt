/*
 * Animates the day picker to the month's last day, so 30 days lands on index 29.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

suspend fun scrollToLastValidDay(
    datePickerState: PickerDataState,
    monthHaveDayNum: Int
) {
    datePickerState.listState.animateScrollToItem(monthHaveDayNum - 1)
}
