/*
 * Gives names to the integer membership codes, with Other as the fallback for codes that match no
 * constant.
 */
package tw.com.v8.twtaxidriver.model

enum class TMSAgentStatus(val code: Int) {
    Other(0),
    OfficialMemberTaxi(1),
    OfficialMemberChauffeur(2),
    ApplyingChauffeur(3);

    companion object {
        /**
         * An unmatched code, such as 7, yields Other.
         */
        fun getTMSAgentStatus(code: Int): TMSAgentStatus = TMSAgentStatus.entries.find { it.code == code } ?: Other
    }
}
