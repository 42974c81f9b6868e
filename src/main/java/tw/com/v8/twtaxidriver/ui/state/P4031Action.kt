/*
 * Carries only a job id, which may be null, as an immutable value.
 */
package tw.com.v8.twtaxidriver.ui.state

data class P4031Action(
    val jobId: String?
)
