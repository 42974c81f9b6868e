/*
 * Says whether a picker wheel shows years, months or days.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * 指定此UI 顯示內容
 */
enum class PickerDateType {
    Year, Month, Date
}
