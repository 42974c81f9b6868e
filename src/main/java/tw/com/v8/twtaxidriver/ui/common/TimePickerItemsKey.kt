/*
 * Turns an index-and-item key function into an index-only one by looking up items[index].
 */
package tw.com.v8.twtaxidriver.ui.common

class TimePickerItemsKey(
    private val key: (index: Int, item: NumberPickerItem) -> Any,
    private val items: List<NumberPickerItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
