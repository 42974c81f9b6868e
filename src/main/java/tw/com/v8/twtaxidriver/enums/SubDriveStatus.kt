/*
 * Turns a numeric sub-driver verification status into an enum constant. The numbers do not follow
 * declaration order: NOT_APPLIED is 4 and APPLING is 0.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class SubDriveStatus(@StringRes private val title: Int, val value: Int) {
    NOT_APPLIED(title = R.string.not_applied, value = 4),
    OPEN(title = R.string.verify_open, value = 5),
    APPLING(title = R.string.appling, value = 0),
    VERIFYING(title = R.string.verifying, value = 1),
    SUCCESS(title = R.string.verify_success, value = 2),
    FAIL(title = R.string.verify_fail, value = 3);

    companion object {
        /**
         * Searches the six values in turn. An unknown number such as 7 or -1 falls back to
         * NOT_APPLIED, the same result as 4.
         */
        fun getStatusByValue(value: Int): SubDriveStatus {
            for (enum in values()) {
                if (enum.value == value) {
                    return enum
                }
            }

            return NOT_APPLIED
        }
    }
}
