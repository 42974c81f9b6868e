/*
 * Pairs an integer value with the text shown for it in a picker row.
 */
package tw.com.v8.twtaxidriver.ui.common

data class NumberPickerItem (
    val number: Int,
    val stringNum: String
)
