/*
 * A picked year, month and day, formatted into text for display.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.fenrelio.twtaxidriver.R

data class SelectDate(
    val year: Int,
    val month: Int,
    val date: Int
) {
    /**
     * The three numbers fill the output_data_format resource, in the order year, month, day.
     */
    fun getOutputString(context: Context): String = context.getString(R.string.output_data_format, year, month, date)
}
