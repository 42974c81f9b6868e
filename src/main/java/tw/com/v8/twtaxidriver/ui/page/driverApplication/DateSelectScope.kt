/*
 * Holds the latest and earliest dates allowed in a date selection.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

data class DateSelectScope(
    val maxDate: SelectDate,
    val minDate: SelectDate
)
