package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * The multi-taxi applicant's answer to whether a billing schedule is already in use.
 */
enum class BillingScheduleState { No, Yes }
