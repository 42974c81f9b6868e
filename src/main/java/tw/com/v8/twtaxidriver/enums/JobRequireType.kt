/*
 * Describes each kind of ride request by its integer code, with a display name, a large and a
 * small icon, and optional spoken text. getRequireTypeForCode turns a code back into an entry.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class JobRequireType(val code: Int, @field:StringRes val nameRes: Int, @field:DrawableRes val icon: Int, @field:DrawableRes val smallIcon: Int, val ttsString: String? = null) {
    Normal(0, R.string.require_type_normal, R.drawable.ic_icon_taxi, R.drawable.small_taxi, null),
    Airport(1, R.string.require_type_airport, R.drawable.ic_icon_airplane, R.drawable.small_airplane,"機場送機"),
    Wine(2, R.string.require_type_wine, R.drawable.ic_icon_designed_driver, R.drawable.small_designed_driver,"酒後代駕"),
    TimeToTime(3, R.string.require_type_time_to_time, R.drawable.ic_icon_time, R.drawable.small_time,"時時駕"),
    Electricity(4, R.string.require_type_pick_up_electricity, R.drawable.ic_icon_flashlight, R.drawable.small_flashlight, "代接電"),
    Move(5, R.string.require_type_micro_move, R.drawable.ic_icon_moving, R.drawable.small_moving, "微搬家"),
    FoodDelivery(6, R.string.require_type_food_delivery, R.drawable.ic_icon_food_delivery, R.drawable.small_food_delivery, "美食外送"),
    /**
     * Dedicated shares the taxi icons with Normal and has no spoken text.
     */
    Dedicated(7, R.string.require_type_dedicated, R.drawable.ic_icon_taxi, R.drawable.small_taxi, null),

    /**
     * Codes 101 to 103 reuse the Normal name string and the taxi icons, so on screen they look
     * like Normal requests.
     */
    DiverseBaby(101, R.string.require_type_normal, R.drawable.ic_icon_taxi, R.drawable.small_taxi, null),

    DiversifiedAccessibility(102, R.string.require_type_normal, R.drawable.ic_icon_taxi, R.drawable.small_taxi, null),

    EnergySaving(103, R.string.require_type_normal, R.drawable.ic_icon_taxi, R.drawable.small_taxi, null);

    companion object {
        /**
         * Scans entries in declaration order for the first matching code and falls back to Normal
         * when none matches, so 5 gives Move and 8 gives Normal.
         */
        fun getRequireTypeForCode(code: Int): JobRequireType {
            return entries.firstOrNull { it.code == code } ?: Normal
        }
    }
}
