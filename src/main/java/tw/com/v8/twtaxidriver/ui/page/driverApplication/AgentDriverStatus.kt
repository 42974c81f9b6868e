package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * The chauffeur (agent) applicant's status that DriverStatus reports as memStatus. NoData means
 * the phone has no record yet, so a new application starts; Applying resumes one.
 */
enum class AgentDriverStatus(val code: Int) {
    NoDefined(-1),
    NoData(0),
    OfficialMember(1),
    CheckIn(2),
    Applying(3);

    companion object {
        fun getStatusForCode(code: Int?): AgentDriverStatus =
            entries.singleOrNull { code != null && it.code == code } ?: NoDefined
    }
}
