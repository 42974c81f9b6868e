/*
 * Chooses map marker icons: a car icon by type string, and numbered marker icons keyed from zero.
 */
package tw.com.v8.twtaxidriver.old.tools

import tw.com.fenrelio.twtaxidriver.R

class MapMarkerHelper {

    companion object {

        /**
         * Keys come from list positions, so key 0 maps to icon_map_marker_1 and key 8 to
         * icon_map_marker_9.
         */
        private val quotationPointsMarkers: Map<Int, Int> = listOf(
            R.mipmap.icon_map_marker_1,
            R.mipmap.icon_map_marker_2,
            R.mipmap.icon_map_marker_3,
            R.mipmap.icon_map_marker_4,
            R.mipmap.icon_map_marker_5,
            R.mipmap.icon_map_marker_6,
            R.mipmap.icon_map_marker_7,
            R.mipmap.icon_map_marker_8,
            R.mipmap.icon_map_marker_9
        ).mapIndexed { index, resId -> index to resId }.toMap()

        fun getHighSpeedRailCarRes(type: String): Int {
            // Only an exact "A" gives the green car; any other string, such as "a" or "", gives
            // red.
            return if (type == "A") {
                R.mipmap.ic_green_car
            } else {
                R.mipmap.ic_red_car
            }
        }

    }

}
