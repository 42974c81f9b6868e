package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.graphics.Color
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.GpsLevel
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.green3EB684
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.redF3897A
import tw.com.v8.twtaxidriver.ui.theme.orangeFF9E0D
import tw.com.v8.twtaxidriver.ui.theme.orangeFFC56E
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA

/**
 * GPS level presentation metadata used by UI components.
 *
 * Each subclass provides resource ids and colors for a particular `GpsLevel`.
 * `getLevel` maps the runtime `GpsLevel` enum to the concrete GPSInfo instance.
 *
 * Note: the implementation uses nested objects (`High`, `Medium`, `Low`, `Rare`, `None`)
 * to encapsulate per-level metadata.
 */
sealed class GPSInfo(
    val iconId: Int,
    val deviceStatusString: Int,
    val deviceColorId: Color,
    val deviceStatusColorId: Color
) {
    /**
     * Two colours per level, held directly as Color values despite the Id suffix. Only iconId and
     * deviceStatusString are resource ids.
     */
    object High : GPSInfo(R.drawable.icon_gps_high,  R.string.device_gps_high, green0EA465, green3EB684)
    object Medium : GPSInfo(R.drawable.icon_gps_medium,  R.string.device_gps_medium, orangeFF9E0D, orangeFFC56E)
    object Low :  GPSInfo(R.drawable.icon_gps_low,  R.string.device_gps_low, redEB3B21, redF3897A)
    /**
     * Rare reuses Low's red colours; only its icon and status string differ.
     */
    object Rare : GPSInfo(R.drawable.icon_gps_rare,  R.string.device_gps_rare, redEB3B21, redF3897A)
    object None : GPSInfo(R.drawable.icon_gps_none,  R.string.device_gps_none, gray73787E, grayA2A6AA)

    companion object {
        /**
         * Map an `GpsLevel` to the concrete `GPSInfo` instance.
         * Unknown values default to `None`.
         */
        fun getLevel(level: GpsLevel): GPSInfo {
            return when(level) {
                GpsLevel.HIGH -> High
                GpsLevel.LOW -> Low
                GpsLevel.MEDIUM -> Medium
                GpsLevel.RARE -> Rare
                // GpsLevel.NON maps to None. The else branch also gives None, so every GpsLevel
                // value yields a GPSInfo.
                GpsLevel.NON -> None
                else -> None
            }
        }
    }
}
