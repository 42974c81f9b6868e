/*
 * Holds the state of the no-accident certificate page: an error message, a picked photo or a
 * stored photo URL, and an application date. init sets today and the allowed date range,
 * updateState loads server data into these fields, and getBitmapJpgBase64 gives the photo to send.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Calendar
import tw.com.v8.twtaxidriver.model.TMSAgentLicenseInfo
import tw.com.v8.twtaxidriver.ui.page.driverApplication.SelectDate
import tw.com.v8.twtaxidriver.utils.ImageUtils

class NoAccidentPageState {
    var errorMsg by mutableStateOf("")
    var thisDay: SelectDate = SelectDate(50, 10, 1) ; private set
    val applicationDateOption = SelectOptionGroup()
    var bitmap: Bitmap? by mutableStateOf(null)
    var bitmapUrl: String? by mutableStateOf(null)

    suspend fun getBitmapJpgBase64(): String? {
        // A newly picked bitmap takes priority; the stored URL is fetched and encoded only when no
        // bitmap is picked.
        return bitmap?.let { ImageUtils.toJpgBase64(it) } ?: ImageUtils.getBase64FromHttpUrl(bitmapUrl)
    }

    fun updateState(licenseInfo: TMSAgentLicenseInfo?) {
        // Every update clears the picked photo, so afterwards the page falls back to the stored
        // URL.
        bitmap = null
        licenseInfo?.apply {
            applicationDateOption.updateSelectDate(useDate)
            bitmapUrl = if (TextUtils.isEmpty(picUrl)) null else picUrl
            errorMsg = stsMsg ?: ""
        } ?: {
            applicationDateOption.updateSelectDate(null)
            bitmapUrl = null
            errorMsg = ""
        }()
    }

    fun init() {
        val now = Calendar.getInstance()
        // Taiwan (ROC) calendar year
        val thisYear = now.get(Calendar.YEAR) - 1911
        // Calendar.MONTH is zero-based, so January (0) becomes 1.
        val thisMonth = now.get(Calendar.MONTH) + 1
        val thisDay = now.get(Calendar.DATE)
        this.thisDay = SelectDate(thisYear, thisMonth, thisDay)
        applicationDateOption.selectScopeDate = getSixMonthBeforeDateSelectScope(this.thisDay, thisYear, thisMonth, thisDay)
    }
}
