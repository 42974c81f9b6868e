/*
 * Holds the Compose-observable form state for the professional license step: the chosen license
 * type, three date pickers, front and back images, and the review message. updateState fills this
 * state from a TMSAgentLicenseInfo record, or clears it, and hands the record's date strings to
 * each SelectOptionGroup. init works out today and the allowed range for each picker from the
 * device calendar. Years are held as calendar year minus 1911, with one-based months and days.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Calendar
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.model.TMSAgentLicenseInfo
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DateSelectScope
import tw.com.v8.twtaxidriver.ui.page.driverApplication.SelectDate
import tw.com.v8.twtaxidriver.ui.page.driverApplication.isLeapYear
import tw.com.v8.twtaxidriver.ui.page.driverApplication.monthHaveDayNum
import tw.com.v8.twtaxidriver.utils.ImageUtils

/** 專業駕照資料 */
class ProfessionalLicensePageState {
    /**
     * init replaces this value with the current date, and only this class can set it.
     */
    var thisDay: SelectDate = SelectDate(year = 50, month = 10, date = 1) //today
        private set

    //下拉選單
    var selectLic: SimpleSysInfo? by mutableStateOf(null) //已選取 選項
    var tempLic: SimpleSysInfo? by mutableStateOf(null) //暫時選中，尚未確認 選項
    val validDateOption = SelectOptionGroup() //有效期限
    val issueDateOption = SelectOptionGroup() //初次發證
    val verifyDateOption = SelectOptionGroup() //初次查證
    //圖片
    var frontBitmap: Bitmap? by mutableStateOf(null)
    var frontBitmapUrl: String? by mutableStateOf(null)
    var backBitmap: Bitmap? by mutableStateOf(null)
    var backBitmapUrl: String? by mutableStateOf(null)
    //審核
    var errorMsg: String by mutableStateOf("")

    // 取得image轉base64進行存取
    suspend fun getFrontBitmapJpgBase64(): String? = frontBitmap?.let {
        ImageUtils.toJpgBase64(it)
    } ?: ImageUtils.getBase64FromHttpUrl(frontBitmapUrl)

    // 取得image轉base64進行存取
    suspend fun getBackBitmapJppBase64(): String? = backBitmap?.let {
        ImageUtils.toJpgBase64(it)
    } ?: ImageUtils.getBase64FromHttpUrl(backBitmapUrl)


    /**
     * Always drops locally picked bitmaps first, so after a reload only the URLs supply images.
     */
    fun updateState(
        tmsData: TMSAgentLicenseInfo?,
        licenseList: List<SimpleSysInfo>?
    ) {
        frontBitmap = null
        backBitmap = null
        if (tmsData != null) {
            issueDateOption.updateSelectDate(tmsData.useDate)
            validDateOption.updateSelectDate(tmsData.endDate)
            verifyDateOption.updateSelectDate(tmsData.chkDate)
            // An empty URL becomes null, so an empty URL and a missing one are handled the same
            // way.
            frontBitmapUrl     = if(TextUtils.isEmpty(tmsData.picUrl)) null else tmsData.picUrl
            backBitmapUrl      = if(TextUtils.isEmpty(tmsData.picUrlB)) null else tmsData.picUrlB
            // singleOrNull leaves nothing selected when no license id, compared as a string,
            // matches licType, or when more than one does.
            selectLic = licenseList?.singleOrNull { it.id.toString() == tmsData.licType }
            errorMsg = tmsData.stsMsg ?: ""
        } else {
            //reset
            issueDateOption.updateSelectDate(null)
            validDateOption.updateSelectDate(null)
            verifyDateOption.updateSelectDate(null)
            frontBitmapUrl = null
            backBitmapUrl = null
            selectLic = null
            errorMsg = ""
        }
    }

    fun init() {
        Calendar.getInstance().let { calendar ->
            val year    = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based (0 is January, 1 is February), which explains the +1
            // below and the month == 1 checks for February.
            var month   = calendar.get(Calendar.MONTH)
            var date    = calendar.get(Calendar.DAY_OF_MONTH)
            thisDay = SelectDate( (year-1911), (month+1), date )

            //◆有效期限  (10年
            //10年後的今天
            val minValid2Year = year - 1901
            val minValid2Date =
                if ( month == 1   &&   date > 28 ) {
                    if(!isLeapYear(year + 10)) {
                        28
                    } else {
                        29
                    }
                } else {
                    date
                }
            val minValidDate = SelectDate(
                year = minValid2Year,
                month = month + 1,
                date = minValid2Date
            )
            //上個月的同一天
            val maxValid2Year  = if( month == 0 ) year-1912 else year-1911
            val maxValid2Month = if( month == 0 ) 12        else month
            val maxValid2Date  = monthHaveDayNum(maxValid2Year,maxValid2Month)
                .let { maxDate ->  if(date <= maxDate) date else maxDate  }
            val maxValidDate = SelectDate(
                year  = maxValid2Year,
                month = maxValid2Month,
                date  = maxValid2Date
            )
            // This range runs from ten years ahead as minDate to today as maxDate.
            validDateOption.selectScopeDate = DateSelectScope(
                minDate = minValidDate,
                maxDate = thisDay
            )

            //◆發證日期(10年
            val minIssue2Year  = year-1921
            val minIssue2Date =
                if ( month == 1   &&   date > 28 ) {
                    if(!isLeapYear(year - 10)) {
                        28
                    } else {
                        29
                    }
                } else {
                    date
                }
            val minIssueDate = SelectDate(
                year = minIssue2Year,
                month = month + 1,
                date = minIssue2Date
            )
            // Here minDate is today and maxDate is the date ten years back.
            issueDateOption.selectScopeDate = DateSelectScope(
                minDate = thisDay,
                maxDate = minIssueDate
            )


            //◆查證日期(5年
            //5年後的今天
            val minVerify2Year = year-1906
            val minVerify2Date =
                if ( month == 1   &&   date > 28 ) {
                    if(!isLeapYear(year + 5)) {
                        28
                    } else {
                        29
                    }
                } else {
                    date
                }
            val minVerifyDate = SelectDate(
                year = minVerify2Year,
                month = month + 1,
                date = minVerify2Date
            )
            // The upper bound reuses the previous-month date computed above.
            verifyDateOption.selectScopeDate = DateSelectScope(
                minDate = minVerifyDate, //5年後的今天
                maxDate = maxValidDate
            )
        }
    }
}
