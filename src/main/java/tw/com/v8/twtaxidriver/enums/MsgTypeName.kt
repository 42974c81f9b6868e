/*
 * Ties each message-center category to a one-letter code and a label string resource. The empty
 * companion object gives companion extension functions a place to attach.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class MsgTypeName (val value: String, @StringRes val nameRes: Int) {
    ALL("O", R.string.msg_center_bookmark_all),
    CENTRAL("C", R.string.msg_center_bookmark_central),
    RESERVE("R", R.string.msg_center_bookmark_reserve),
    PAYMENT("P", R.string.msg_center_bookmark_pay),
    LACK("L",R.string.msg_center_bookmark_lack),
    NORMAL("N", R.string.msg_center_bookmark_normal),
    VIOLATION("V", R.string.msg_center_bookmark_violation),
    FORWARD("F", R.string.msg_center_bookmark_forward),
    AD("A", R.string.msg_center_bookmark_advertise);

    companion object
}
