/*
 * Returns true only for a non-null string with at least one character.
 */
package tw.com.v8.twtaxidriver.utils

import android.text.TextUtils

object TextChecker {
    fun checkStrNotEmpty(str: String?): Boolean {
        if (str != null) {
            return !TextUtils.isEmpty(str)
        }
        return false
    }
}
