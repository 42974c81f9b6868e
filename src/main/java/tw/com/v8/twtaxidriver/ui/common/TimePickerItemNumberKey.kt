/*
 * A lazy-item key that returns the item's number and ignores its index.
 */
package tw.com.v8.twtaxidriver.ui.common

object TimePickerItemNumberKey : (Int, NumberPickerItem) -> Any {
    override fun invoke(
        index: Int,
        item: NumberPickerItem
    ): Any = item.number
}
