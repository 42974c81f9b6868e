/*
 * Holds one row of items, appended in order, for the flow layout.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

class RowInFlow<T : IRowUnit>(val itemList: ArrayList<T> = arrayListOf()) {
    fun addRowItem(item: T) {
        itemList.add(item)
    }
}
