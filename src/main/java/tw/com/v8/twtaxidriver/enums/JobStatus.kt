/*
 * Maps integer job status codes to named states, with UNKNOW at -1 as the fallback.
 */
package tw.com.v8.twtaxidriver.enums

enum class JobStatus(val status: Int) {
    UNKNOW(
        -1
    ),
    MISSION_ASSIGN_FAIL(
        0
    ),
    CUSTOMER_NO_SHOW(
        1
    ),
    MISSION_CANCEL_FAIL(
        2
    ),
    MISSION_CANCEL(
        3
    ),
    MISSION_PREPARE(
        4
    ),
    RESERVE_WAITING(
        5
    ),
    MISSION_PROCESS(
        6
    ),
    MISSION_COMPLETE(
        7
    );

    companion object {
        /**
         * Returns the entry with an equal status, or UNKNOW for any other value, so 7 gives
         * MISSION_COMPLETE and 9 gives UNKNOW.
         */
        fun getJobStatus(status: Int): JobStatus {
            return entries.firstOrNull {
                it.status == status
            } ?: UNKNOW
        }
    }
}
