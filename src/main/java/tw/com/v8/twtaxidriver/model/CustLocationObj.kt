/*
 * Immutable record of a job's state, coordinates and times, all defaulting to null.
 */
package tw.com.v8.twtaxidriver.model

data class CustLocationObj(
    val jobId: String? = null,
    val state: Int? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    val updateTime: String? = null,
    val now: Long? = null,
)
