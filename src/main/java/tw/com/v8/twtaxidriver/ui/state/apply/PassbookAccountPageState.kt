/*
 * Holds the state of the bank passbook page: the account number and its error text, a page error
 * message, and the photo as a picked bitmap or a stored URL. updateState loads these from server
 * data.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.model.TMSAgentLicenseInfo
import tw.com.v8.twtaxidriver.utils.ImageUtils

class PassbookAccountPageState {
    var errorMsg by mutableStateOf("")
    var accountNumber by mutableStateOf("")
    var accountErrorMsg by mutableStateOf("")
    var bitmap: Bitmap? by mutableStateOf(null)
    var bitmapUrl: String? by mutableStateOf(null)

    suspend fun getBitmapJpgBase64(): String? {
        return bitmap?.let { ImageUtils.toJpgBase64(it) } ?: ImageUtils.getBase64FromHttpUrl(bitmapUrl)
    }

    fun updateState(licenseInfo: TMSAgentLicenseInfo?, backAcct: String?) {
        bitmap = null
        // A null account becomes an empty string, and it is set even when no license info exists.
        accountNumber = backAcct ?: ""
        licenseInfo?.apply {
            // An empty URL is stored as null, so getBitmapJpgBase64 gets null rather than an empty
            // string.
            bitmapUrl = if (TextUtils.isEmpty(picUrl)) null else picUrl
            errorMsg = stsMsg ?: ""
        } ?: {
            bitmapUrl = null
            errorMsg = ""
        }()
    }
}
