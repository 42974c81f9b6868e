/*
 * Keeps a year, month and day picker inside the min and max dates of a DateSelectScope. It runs
 * after a picker column changes and is told which column changed. When it is installed as a
 * picker's selectAction, PickerTimeSelectCollector has already stored the new value in that
 * picker's selectedItem. If the selection crosses a bound, it launches a Year, Month or Date
 * effect on the given scope to move the affected columns. Otherwise it checks the day against the
 * month's length and launches a clamp when needed.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DateSelectDialogSelectAction(
    private val datePickerState: PickerDataState,
    private val monthPickerState: PickerDataState,
    private val yearPickerState: PickerDataState,
    private val dateSelectScope: DateSelectScope,
    private val coroutineScope: CoroutineScope
) : (PickerDateType, Int) -> Unit {
    override fun invoke(pickDate: PickerDateType, index: Int) {
        var resetMonth: Int? = null
        var resetDate: Int? = null
        // Day and month are read once, and every branch compares these snapshots rather than the
        // live picker values.
        val dateSelect = datePickerState.selectedItem
        val monthSelect = monthPickerState.selectedItem
        when (pickDate) {
            PickerDateType.Year -> {
                // Clamp month/date into the selectable range of the chosen year
                check@ do {
                    if (yearPickerState.selectedItem == dateSelectScope.maxDate.year) {
                        if (monthSelect > dateSelectScope.maxDate.month) {
                            resetMonth = dateSelectScope.maxDate.month
                            resetDate = dateSelectScope.maxDate.date
                            break@check
                        } else if (monthSelect == dateSelectScope.maxDate.month) {
                            if (dateSelect > dateSelectScope.maxDate.date) {
                                resetDate = dateSelectScope.maxDate.date
                                break@check
                            }
                        }
                    }

                    // Example: with min 2000/3/15, choosing year 2000 while 3/9 is selected resets
                    // only the day, to 15.
                    if (yearPickerState.selectedItem == dateSelectScope.minDate.year) {
                        if (monthSelect < dateSelectScope.minDate.month) {
                            resetMonth = dateSelectScope.minDate.month
                            resetDate = dateSelectScope.minDate.date
                        } else if (monthSelect == dateSelectScope.minDate.month) {
                            if (dateSelect < dateSelectScope.minDate.date) {
                                resetDate = dateSelectScope.minDate.date
                            }
                        }
                    }
                } while (false)

                if (resetDate != null || resetMonth != null) {

                    coroutineScope.launch(
                        block = YearSelectEffect(
                            resetMonth,
                            resetDate,
                            monthPickerState,
                            datePickerState
                        )
                    )
                }
            }

            PickerDateType.Month -> {
                // The month is reset when it crosses a bound; the day is reset when the month equals a bound.
                if (yearPickerState.selectedItem == dateSelectScope.maxDate.year && monthSelect > dateSelectScope.maxDate.month) {
                    resetMonth = dateSelectScope.maxDate.month
                } else if (yearPickerState.selectedItem == dateSelectScope.minDate.year && monthSelect < dateSelectScope.minDate.month) {
                    resetMonth = dateSelectScope.minDate.month
                } else if (yearPickerState.selectedItem == dateSelectScope.maxDate.year && monthSelect == dateSelectScope.maxDate.month && dateSelect > dateSelectScope.maxDate.date) {
                    resetDate = dateSelectScope.maxDate.date
                } else if (yearPickerState.selectedItem == dateSelectScope.minDate.year && monthSelect == dateSelectScope.minDate.month && dateSelect < dateSelectScope.minDate.date) {
                    resetDate = dateSelectScope.minDate.date
                }
                // The else-if chain above sets at most one of resetDate and resetMonth, so at most
                // one effect is launched here.
                resetDate?.run {
                    coroutineScope.launch(block = DateSelectEffect(datePickerState, this))
                }
                resetMonth?.run {
                    coroutineScope.launch(
                        block = MonthSelectEffect(
                            monthPickerState,
                            this,
                            yearPickerState,
                            datePickerState
                        )
                    )
                }
            }

            PickerDateType.Date -> {
                // The day is checked only when both year and month sit on a bound. With max
                // 2024/5/10, picking day 12 in 2024/5 resets it to 10.
                if (yearPickerState.selectedItem == dateSelectScope.maxDate.year && monthPickerState.selectedItem == dateSelectScope.maxDate.month) {
                    if (dateSelect > dateSelectScope.maxDate.date) {
                        resetDate = dateSelectScope.maxDate.date
                    }
                } else if (yearPickerState.selectedItem == dateSelectScope.minDate.year && monthPickerState.selectedItem == dateSelectScope.minDate.month) {
                    if (dateSelect < dateSelectScope.minDate.date) {
                        resetDate = dateSelectScope.minDate.date
                    }
                }

                resetDate?.run {
                    coroutineScope.launch(block = DateSelectEffect(datePickerState, this))
                }
            }
            else -> Unit
        }

        // Once a bound reset is scheduled, the month-length clamp below is skipped.
        if (resetDate != null || resetMonth != null) return

        // The selected day is compared with the count returned for the current year and month. If
        // that count is 30 and day 31 is selected, the day is clamped to 30.
        val monthHaveDayNum: Int = monthHaveDayNum(yearPickerState.selectedItem, monthPickerState.selectedItem)

        if (monthHaveDayNum < dateSelect) {
            coroutineScope.launch(block = MonthDayClampEffect(datePickerState, monthHaveDayNum))
        }
    }
}
