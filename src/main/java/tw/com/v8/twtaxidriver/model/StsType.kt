/*
 * Maps numeric review codes to StsType and turns a status plus a picture URL into the
 * DocumentsVerifyState shown for a document.
 */
package tw.com.v8.twtaxidriver.model

import android.text.TextUtils
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState

enum class StsType(val code: Int) {
    None(-1),
    UnderReview(0),
    Qualified(2),
    FailedReview(3);

    companion object {
        /**
         * Any unlisted code falls back to None, e.g. 1 gives None while 2 gives Qualified.
         */
        fun codeToStsType(code: Int) =
            values().find { it.code == code } ?: None

        fun switchStsToState(stsType: StsType?, picUrl: String?) = when (stsType) {
            null -> DocumentsVerifyState.NONE
            // Under review counts as verifying only when a picture URL exists; a null or empty URL
            // gives NONE.
            UnderReview -> if (TextUtils.isEmpty(picUrl)) {
                DocumentsVerifyState.NONE
            } else {
                DocumentsVerifyState.VERIFYING
            }
            Qualified -> DocumentsVerifyState.PASSED
            FailedReview -> DocumentsVerifyState.ERROR
            else -> DocumentsVerifyState.NONE
        }
    }
}
