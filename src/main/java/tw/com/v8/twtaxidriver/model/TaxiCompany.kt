/*
 * Maps integer codes to company kinds, and unknown codes map to None.
 */
package tw.com.v8.twtaxidriver.model

enum class TaxiCompany(val code: Int) {
    None(0),
    Taxi(1),
    Chauffeur(2),
    MultiTaxi(3);

    companion object {
        /**
         * Scans the entries for a matching code, so a code such as 7 returns None instead of
         * throwing.
         */
        fun codeToTaxiCompany(code: Int): TaxiCompany {
            val taxiCompany = TaxiCompany.entries.find { taxiCompany ->
                taxiCompany.code == code
            }

            return taxiCompany ?: None
        }
    }
}
