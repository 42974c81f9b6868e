/*
 * Tells which certificate date, valid, issue or verify, is being picked.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**證件日期類型*/
enum class PLSelectDateOption {
    Valid,
    Issue,
    Verify
}
