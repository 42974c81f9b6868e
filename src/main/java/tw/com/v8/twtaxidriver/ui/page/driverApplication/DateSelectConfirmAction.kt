/*
 * A no-argument action that reads the year, month and day pickers' selections into a SelectDate,
 * reports it, then closes.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

class DateSelectConfirmAction(
    private val onDateSelect: (SelectDate) -> Unit,
    private val yearPickerState: PickerDataState,
    private val monthPickerState: PickerDataState,
    private val datePickerState: PickerDataState,
    private val dismissCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDateSelect(
            SelectDate(
                yearPickerState.selectedItem,
                monthPickerState.selectedItem,
                datePickerState.selectedItem,
            )
        )
        // Dismissal comes only after the selection has been reported.
        dismissCallback()
    }
}
