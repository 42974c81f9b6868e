/*
 * Builds one license row from a notice. The row is reset first; with a notice it is shown and gets
 * a review state, expiry and message, and it returns itself; with no notice it is hidden and
 * returns null.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import androidx.annotation.StringRes
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.model.ReviewState

class NormalLicenseOptionState(@StringRes titleRes: Int, private val isDoubleSide: Boolean = false) : TaxiLicenseOptionState(titleRes) {
    fun checkLicenseNotice(notice: LicenseNotice?): TaxiLicenseOptionState? {
        this.default()
        notice?.apply {
            isDisplay = true

            val state = if (isDoubleSide) {
                // Double-sided licenses merge the front (audit) and back (auditBack) states into
                // one, and a missing side counts as None.
                ReviewState.reviewStateListToVerifyState(audit ?: ReviewState.None, auditBack ?: ReviewState.None)
            } else {
                ReviewState.reviewStateListToVerifyState(audit ?: ReviewState.None)
            }
            uiState = state

            this@NormalLicenseOptionState.expired = notice.expired ?: ExpiredState.None

            desStr = msg
        } ?: run { isDisplay = false }
        return if (isDisplay) this else null
    }
}
