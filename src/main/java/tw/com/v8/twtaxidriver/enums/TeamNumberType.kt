/*
 * Team roles keyed by integers 1 to 3.
 */
package tw.com.v8.twtaxidriver.enums

enum class TeamNumberType(val value: Int) {
    MEMBER(1),
    LEADER(2),
    SUPERVISE(3);

    companion object {
        /**
         * Unmatched values, including 0, return MEMBER rather than null.
         */
        fun getTeamNumberTypeFromValue(value: Int): TeamNumberType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return MEMBER
        }
    }
}
