/*
 * Animates the month picker, then the day picker, to the one-based values held in the two refs,
 * skipping any ref that holds null, so month 3 lands on index 2.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlin.jvm.internal.Ref

suspend fun scrollToSelectedDiff(
    selectDiffMonth: Ref.ObjectRef<Int?>,
    selectDiffDay: Ref.ObjectRef<Int?>,
    monthPickerState: PickerDataState,
    datePickerState: PickerDataState
) {
    if (selectDiffMonth.element != null) {
        monthPickerState.listState.animateScrollToItem(selectDiffMonth.element!! - 1)
    }
    if (selectDiffDay.element != null) {
        datePickerState.listState.animateScrollToItem(selectDiffDay.element!! - 1)
    }
}
