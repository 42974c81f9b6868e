/*
 * Turns a license notice from the server into a display status and description text for one
 * license row labelled by titleRes. checkLicenseNotice first maps audit and expiry to a
 * DocumentsVerifyState and then picks the text from that state, so the two assignments must stay
 * in this order. default_ resets both values to null.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.model.ReviewState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState

class LicenseDisplayState(
    val titleRes:Int
) {
    var uiState: DocumentsVerifyState? by mutableStateOf(null)
    var desStr: String? by mutableStateOf(null)

    fun default_(){
        uiState = null
        desStr = null
    }

    fun checkLicenseNotice(busLicense: LicenseNotice?, context: Context, hasUseDate:Boolean = true) {
        if (busLicense != null) {
            // Under review or failed with a null or None expiry shows NONE. Otherwise, under
            // review shows VERIFYING and failed shows ERROR. Passed shows PASSED only when Normal
            // and ERROR when Expired. Any other audit value shows NONE.
            uiState = when (busLicense.audit) {
                ReviewState.UnderReview -> {
                    if (busLicense.expired == null || busLicense.expired == ExpiredState.None) DocumentsVerifyState.NONE
                    else DocumentsVerifyState.VERIFYING
                }
                ReviewState.PASS -> when (busLicense.expired) {
                    ExpiredState.Normal -> DocumentsVerifyState.PASSED
                    ExpiredState.Expired -> DocumentsVerifyState.ERROR
                    else -> DocumentsVerifyState.NONE
                }
                ReviewState.Failed -> if (busLicense.expired == null || busLicense.expired == ExpiredState.None)
                    DocumentsVerifyState.NONE else DocumentsVerifyState.ERROR
                else -> DocumentsVerifyState.NONE
            }
            // A non-empty server message always wins; when the message is empty, the text follows
            // uiState, and ERROR then returns that same empty message.
            desStr = if (TextUtils.isEmpty(busLicense.msg)) {
                when (uiState) {
                    DocumentsVerifyState.NONE, DocumentsVerifyState.PASSED ->
                        if(hasUseDate)context.getString(R.string.expiration_time_display, busLicense.endDate)
                        else context.getString(R.string.no_expiration_date)
                    DocumentsVerifyState.VERIFYING ->
                        context.getString(R.string.results_usually_returned_within_5days)
                    DocumentsVerifyState.ERROR -> busLicense.msg
                    else -> null
                }
            } else{
                busLicense.msg
            }
        } else {
            // A missing notice shows NONE with no text, unlike default_, which leaves uiState
            // null.
            uiState = DocumentsVerifyState.NONE
            desStr = null
        }
    }
}
