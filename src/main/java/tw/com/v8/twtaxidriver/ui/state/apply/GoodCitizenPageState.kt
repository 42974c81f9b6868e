/*
 * Holds the state for a single-image document page with an application date picker. updateState
 * loads server info and drops any local bitmap; init sets today's date in ROC years and gives the
 * picker a scope from getSixMonthBeforeDateSelectScope.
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
import tw.com.v8.twtaxidriver.utils.ImageUtils.Companion.getBase64FromHttpUrl
import tw.com.v8.twtaxidriver.utils.ImageUtils.Companion.toJpgBase64

class GoodCitizenPageState {
    var errorMsg by mutableStateOf("")

    //預設民國50年10月1日
    var thisDay: SelectDate = SelectDate(year = 50, month = 10, date = 1)
        private set
    val applicationDateOption = SelectOptionGroup()
    var bitmap by mutableStateOf<Bitmap?>(null)

    /**
     * 圖片來自ServiceApi 的URL
     */
    var bitmapUrl: String? by mutableStateOf(null)

    /**
     * A newly picked bitmap wins; otherwise the image is fetched from bitmapUrl.
     */
    suspend fun getBitmapJpgBase64(): String? = bitmap?.let { toJpgBase64(it) } ?: getBase64FromHttpUrl(bitmapUrl)

    fun updateState(it: TMSAgentLicenseInfo?) {
        // Clearing the bitmap first means a reloaded record shows the server image, not a stale
        // local pick.
        bitmap = null
        if (it != null) {
            applicationDateOption.updateSelectDate(it.useDate)
            // An empty picUrl is stored as null, so bitmapUrl is either a real value or null.
            bitmapUrl = if (TextUtils.isEmpty(it.picUrl)) null else it.picUrl
            errorMsg = it.stsMsg ?: ""
        }else{
            applicationDateOption.updateSelectDate(null)
            bitmapUrl = null
            errorMsg = ""
        }
    }

    fun init() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Subtracting 1911 from the Gregorian year gives the ROC year, e.g. 2000 - 1911 = 89.
        thisDay = SelectDate(year = year - 1911, month = month, date = day)
        applicationDateOption.selectScopeDate =
            getSixMonthBeforeDateSelectScope(thisDay, year = year - 1911, month = month, date = day)

    }
}
