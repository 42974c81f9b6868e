/*
 * Selection states for a field: idle, being picked, or in error.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class SelectState {
    None,
    Selecting,
    Error
}
