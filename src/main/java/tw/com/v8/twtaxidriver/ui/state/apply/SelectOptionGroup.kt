/*
 * Holds one date picker's chosen date, its allowed range and the date the picker opens on, all as
 * Compose state. Dates arrive as year/month/day strings through updateSelectDate and are stored
 * with the year minus 1911. isSelectScope checks them against selectScopeDate by comparing year,
 * then month, then day. checkSelect sets selectStart from the current choice, or from a fallback
 * when that choice is out of range.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.ui.page.driverApplication.DateSelectScope
import tw.com.v8.twtaxidriver.ui.page.driverApplication.SelectDate
import tw.com.v8.twtaxidriver.ui.page.driverApplication.getDefaultSelectScopeDate

// ok option狀態管理元件
class SelectOptionGroup {
    companion object

    var selectDate     : SelectDate? by mutableStateOf(null) //已選取日期
    var selectScopeDate: DateSelectScope by mutableStateOf(getDefaultSelectScopeDate()) //選取範圍
    var selectStart    : SelectDate by mutableStateOf(SelectDate(year = 99, month = 1, date = 1)) //僅提供顯示進入選取畫面

    /**
     * Falls back to defaultDate when nothing is selected or the selection lies outside
     * selectScopeDate.
     */
    fun checkSelect(defaultDate: SelectDate) {
        selectStart =
            if(selectDate != null && isSelectScope()) {
                selectDate!!
            } else {
                defaultDate
            }
    }

    /**
     * Both bounds are inclusive, and month and day are compared only when the year equals a bound.
     * Example: with minDate 113/5/10, a selection of 113/5/9 fails and 113/5/10 passes.
     */
    fun isSelectScope() : Boolean {
        if(selectDate==null) return false
        if(selectDate!!.year < selectScopeDate.minDate.year)        return false
        if(selectDate!!.year > selectScopeDate.maxDate.year)       return false
        if(selectDate!!.year == selectScopeDate.minDate.year) {
            if(selectDate!!.month < selectScopeDate.minDate.month)  return false
            if(selectDate!!.month == selectScopeDate.minDate.month &&
                selectDate!!.date  < selectScopeDate.minDate.date)   return false
        }
        if(selectDate!!.year == selectScopeDate.maxDate.year) {
            if(selectDate!!.month > selectScopeDate.maxDate.month)  return false
            if(selectDate!!.month == selectScopeDate.maxDate.month  &&
                selectDate!!.date  > selectScopeDate.maxDate.date)   return false
        }
        return true
    }

    //取得顯示日期字串
    fun getDateOutput(context: Context): String? {
        return selectDate?.getOutputString(context)
    }

    /**
     * A null string clears the selection, as does any string that does not split into exactly
     * three parts. A non-numeric part makes toInt throw NumberFormatException. "2021/01/01"
     * becomes year 110, month 1, date 1.
     */
    fun updateSelectDate(string: String?) {
        selectDate = string?.run {
            val c = split("/") // 2021/01/01  -> [2021,01,01]
            if(c.size == 3){
                SelectDate(
                    year = c[0].toInt()-1911,
                    month = c[1].toInt(),
                    date = c[2].toInt(),
                )
            } else {
                null
            }
        }
    }
}
