package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.ReservationSoundType

/**
 * Every valid index yields a null content type.
 */
private class ReservationSoundItemTypeLambda(
    private val items: List<ReservationSoundType>,
) : (Int) -> Any? {
    // Items share no content type; the lookup still checks the index.
    override fun invoke(i: Int): Any? = items[i]?.let { null }
}
