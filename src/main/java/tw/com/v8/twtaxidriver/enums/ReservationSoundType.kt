/*
 * Reservation alert sound choices. Each carries an integer type, a label resource, a raw sound
 * resource and a private channel ID string. Default pairs the close label with 0 in place of a raw
 * resource.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class ReservationSoundType(val type: Int, @StringRes val soundStrRes: Int, @RawRes val soundRes: Int, private val channelID: String) {
    Default(0, R.string.close, 0, "ReservationDefaultSound"),
    SOUND1(1, R.string.message_sound_1, R.raw.reservation_sound1, "ReservationSound1"),
    SOUND2(2, R.string.message_sound_2, R.raw.reservation_sound2, "ReservationSound2"),
    SOUND3(3, R.string.message_sound_3, R.raw.reservation_sound3, "ReservationSound3");

    companion object {
        /**
         * Builds a type-to-entry map on every call. An unknown type such as 7 returns Default.
         */
        fun getReservationSoundType(type: Int): ReservationSoundType {
            val defaultType = Default
            val reservationSoundTypes = values().toList().associateBy(
                { it.type }, { it }
            )
            return reservationSoundTypes[type] ?: defaultType
        }

        /**
         * Returns every entry except Default, in declaration order: SOUND1, SOUND2, SOUND3.
         */
        fun getNonDefaultReservationSoundType(): List<ReservationSoundType> {
            return values().toList().filter { it != Default }
        }
    }
}
