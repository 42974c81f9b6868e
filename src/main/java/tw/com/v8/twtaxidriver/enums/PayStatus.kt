/*
 * Two payment outcomes, each bound to a private label string resource.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class PayStatus(@StringRes private val nameRes: Int) {
    SUCCESS(R.string.payment_success),
    FAIL(R.string.payment_failed);
}
