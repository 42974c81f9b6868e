package tw.com.v8.twtaxidriver.model

/**
 * The prepaid records of one job, kept as JSON in the "prepaid" preferences. Only one job's info
 * is kept at a time.
 */
class PrepaidInfo {
    var jobID: String? = null
    var records: List<PrepaidRecord> = ArrayList()

    override fun toString(): String = "PrepaidInfo{jobID='$jobID', records=$records}"
}
