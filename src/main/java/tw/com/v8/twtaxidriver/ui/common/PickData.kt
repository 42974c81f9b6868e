/*
 * A picker option that pairs an integer value with the string resource used to format it.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

sealed class PickData(val value: Int, @StringRes val strRes: Int) {
    class MinutePicker(value: Int) : PickData(value, R.string.only_int_format)
}
