/*
 * Holds the state for the ID card page: front and back images, each from a local bitmap or a
 * server URL, an error message and a date picker. updateState loads server info and drops local
 * bitmaps. init sets the picker's range, which idCardDateCheck relies on for its upper bound, so
 * init must run before the check.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.Calendar

import tw.com.v8.twtaxidriver.model.TMSAgentLicenseInfo
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DateSelectScope
import tw.com.v8.twtaxidriver.ui.page.driverApplication.SelectDate
import tw.com.v8.twtaxidriver.ui.page.driverApplication.isLeapYear
import tw.com.v8.twtaxidriver.utils.ImageUtils.Companion.getBase64FromHttpUrl
import tw.com.v8.twtaxidriver.utils.ImageUtils.Companion.toJpgBase64

class IDCardPageState{

    var errorMsg by mutableStateOf("")

    /**
     * 身分證日期下拉選單資料狀態，可選範圍為今日往前100年
     */
    val idCardDateOption = SelectOptionGroup()

    // 正面資料
    var frontBitmap by mutableStateOf<Bitmap?>(null)

    /**
     * 正面圖片來自ServiceApi 的URL
     */
    var frontBitmapUrl: String? by mutableStateOf(null)

    suspend fun getFrontBitmapJpgBase64(): String? = frontBitmap?.let { toJpgBase64(it) } ?: getBase64FromHttpUrl(frontBitmapUrl)

    // 背面資料
    var backBitmap by mutableStateOf<Bitmap?>(null)

    /**
     * 背面圖片來自ServiceApi 的URL
     */
    var backBitmapUrl: String? by mutableStateOf(null)

    /**
     * Same fallback as the front getter, applied to the back image.
     */
    suspend fun getBackBitmapJppBase64(): String? = backBitmap?.let { toJpgBase64(it) } ?: getBase64FromHttpUrl(backBitmapUrl)

    fun idCardDateCheck() {
        // Passes the range's maximum, today's date once init has run, to checkSelect.
        idCardDateOption.checkSelect(idCardDateOption.selectScopeDate.maxDate)
    }

    fun updateState(it: TMSAgentLicenseInfo?) {
        // Both local bitmaps are dropped so that server images show after a reload.
        frontBitmap = null
        backBitmap = null
        if (it != null) {
            idCardDateOption.updateSelectDate(it.useDate)
            frontBitmapUrl = if (TextUtils.isEmpty(it.picUrl)) null else it.picUrl
            backBitmapUrl = if (TextUtils.isEmpty(it.picUrlB)) null else it.picUrlB
            errorMsg = it.stsMsg ?: ""
        }else{
            idCardDateOption.updateSelectDate(null)
            frontBitmapUrl = null
            backBitmapUrl = null
            errorMsg = ""
        }
    }

    fun init() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar months count from 0, so adding 1 gives 1 to 12.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val minDay = if (month == 2 && day == 29 && !isLeapYear(year)) 28 else day

        // The range runs from today back 100 years, both in ROC years, e.g. a current year of 2024
        // gives a maximum year of 113 and a minimum year of 13.
        idCardDateOption.selectScopeDate = DateSelectScope(
            maxDate = SelectDate(year = year - 1911, month = month, date = day),
            minDate = SelectDate(year = year - 1911 - 100, month = month, date = minDay)
        )
    }
}
