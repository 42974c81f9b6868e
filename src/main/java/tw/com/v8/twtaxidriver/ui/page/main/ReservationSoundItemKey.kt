/*
 * Adapts a key function of index and item into the index-only key form a lazy list takes.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.ReservationSoundType

private class ReservationSoundItemKey(
    private val key: (Int, ReservationSoundType) -> Any,
    private val items: List<ReservationSoundType>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
