/*
 * Enumerates five cases as plain constants that carry no extra data.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class TaxiBackToLogin {
	CaseClosed, RepeatApplication, ReportingToTeam, Approved, ReturnReminder
}
