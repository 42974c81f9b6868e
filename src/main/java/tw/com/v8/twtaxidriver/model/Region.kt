/*
 * Maps each numeric region type from 1 to 5 to an enum entry and its display string resource.
 */
package tw.com.v8.twtaxidriver.model

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class Region(
    val type: Int,
    @StringRes val strRes: Int
){
    North(type = 1, strRes = R.string.region_north),
    Central(type = 2, strRes = R.string.region_central),
    South(type = 3, strRes = R.string.region_south),
    East(type = 4, strRes = R.string.region_east),
    Islands(type = 5, strRes = R.string.region_islands),
    ;

    companion object {

        fun findRegionForType(tempType: Int): Region {
            // Any unmatched type, such as 0 or 6, falls back to North instead of failing.
            return entries.firstOrNull { tempType == it.type } ?: North
        }
    }
}
