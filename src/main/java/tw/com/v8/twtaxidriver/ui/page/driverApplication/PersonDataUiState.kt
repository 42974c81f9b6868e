/*
 * Two display states for personal data: still verifying, or passed.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class PersonDataUiState { VERIFYING, PASSED }
