/*
 * Picker options: an integer value paired with the string resource that labels it.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

/**
 * Each subclass fixes the label resource, and PickerDataState formats value into that label when a
 * row is drawn.
 */
sealed class PickData(
    val value: Int,
    @StringRes val strRes: Int
) {
    class YearPicker(value: Int) : PickData(value, R.string.year_picker_str)
    class MonthPicker(value: Int) : PickData(value, R.string.month_picker_str)
    class DatePicker(value: Int) : PickData(value, R.string.date_picker_str)
}
