package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * Codes must stay unique; a code shared by two entries looks up as NoDefined.
 */
enum class TaxiMemStatus(val code: Int) {
	NoDefined(-1),
	Other(0),
	OfficialMember(1),
	CheckIn(2),
	Applying(3);

	companion object {
		// Falls back to NoDefined when no single status matches the code
		fun getMemStatusForCode(code: Int?): TaxiMemStatus =
			entries.singleOrNull { code != null && it.code == code } ?: NoDefined
	}
}
