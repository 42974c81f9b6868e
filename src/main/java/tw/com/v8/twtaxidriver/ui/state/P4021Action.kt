/*
 * Carries a job id, which may be null, along with mode, flag and start-miles integers.
 */
package tw.com.v8.twtaxidriver.ui.state

data class P4021Action(
    val jobId: String?,
    val mode: Int,
    val flag: Int,
    val startMiles: Int
)
