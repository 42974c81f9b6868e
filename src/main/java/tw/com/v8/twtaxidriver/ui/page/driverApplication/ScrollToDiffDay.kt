/*
 * Animates the day picker so that a one-based diffDay of 1 lands on index 0.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

suspend fun scrollToDiffDay(
    datePickerState: PickerDataState,
    diffDay: Int
) {
    datePickerState.listState.animateScrollToItem(diffDay - 1)
}
