/*
 * Server environments, each with an address, an optional ip, a port and a display title; isRelease
 * marks FORMAL and POCMICS as the production ones.
 */
package tw.com.v8.twtaxidriver.enums

enum class Environment(val address: String, private val ip: String, val port: Int, val title: String) {
    DEVELOP("203.0.113.10", "", 8080, "開發環境"),
    TEST("stage.dispatch.example", "", 8443, "測試環境"),//stage
    OPS("ops.dispatch.example", "", 443, "OPS環境"),
    DR("dr.dispatch.example", "", 443, "DR環境"),
    POCMICS("poc.dispatch.example", "", 443, "正式環境(pocmics)"),
    FORMAL("api.dispatch.example", "", 443, "正式環境"),
    ;

    fun isRelease(): Boolean{
        return (this == FORMAL || this == POCMICS)
    }

    companion object {
        /**
         * Matches by address, or by ip when that is non-empty; every ip here is empty, so only
         * address decides, and null or unknown input falls back to FORMAL.
         */
        fun getEnvironmentByAddress(mAddress: String?): Environment {
            values().forEach { environment ->
                if (mAddress == environment.address || (environment.ip.isNotEmpty() && mAddress == environment.ip)) {
                    return environment
                }
            }
            return FORMAL
        }
    }
}
