package tw.com.v8.twtaxidriver.ui.state.apply

import tw.com.v8.twtaxidriver.ui.page.driverApplication.DateSelectScope
import tw.com.v8.twtaxidriver.ui.page.driverApplication.SelectDate
import tw.com.v8.twtaxidriver.ui.page.driverApplication.monthHaveDayNum

// Range from six months before the given date up to thisDay; the day is clamped to the length of the earlier month
fun getSixMonthBeforeDateSelectScope(
    thisDay: SelectDate,
    year: Int,
    month: Int,
    date: Int
): DateSelectScope {
    // Months 1 to 6 wrap into the previous year. For example, month 3 of 2024 gives month 9 of
    // 2023, and month 7 gives month 1 of 2024.
    val lastYear = if (month <= 6) {
        year - 1
    } else {
        year
    }
    val lastMonth = if (month <= 6) {
        month + 6
    } else {
        month - 6
    }
    val lastMonthHaveDayNum = monthHaveDayNum(lastYear, lastMonth)
    // A date of 31 falls back to 30 when the earlier month has 30 days.
    val lastDate = if (date > lastMonthHaveDayNum) {
        lastMonthHaveDayNum
    } else {
        date
    }
    val firstDay = SelectDate(lastYear, lastMonth, lastDate)
    return DateSelectScope(thisDay, firstDay)
}
