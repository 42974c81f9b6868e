package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.ReservationSoundType

/**
 * Keys each row by its position alone and ignores the item.
 */
private object ReservationSoundKeyLambda : (Int, ReservationSoundType) -> Int {
    override fun invoke(index: Int, item: ReservationSoundType): Int = index
}
