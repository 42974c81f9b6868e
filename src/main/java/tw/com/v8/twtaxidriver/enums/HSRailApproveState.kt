/*
 * Approval states, each carrying a one-letter code that map turns back into its state.
 */
package tw.com.v8.twtaxidriver.enums

enum class HSRailApproveState(val value: String) {
    WAIT_APPROVE("A"),
    APPROVED("Y"),
    NOT_APPROVED("N"),
    CANCEL("C");

    companion object {
        val map = values().associateBy(HSRailApproveState::value)

        /**
         * Joins the codes of the given states with commas in argument order, so APPROVED, CANCEL
         * gives "Y,C" and no arguments give an empty string.
         */
        fun getStateSplicingStr(vararg states: HSRailApproveState): String {
            return states.joinToString(",") { it.value }
        }
    }
}
