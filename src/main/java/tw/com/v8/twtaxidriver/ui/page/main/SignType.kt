/*
 * Maps integer codes to SignType entries; getSignTypeForType returns Chauffeur for any unmatched
 * code, for example 7.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class SignType(val type: Int) {
    Chauffeur(0),
    ChauffeurComplete(1),
    ElectricityBefore(2),
    ElectricityAfter(3);

    companion object {
        fun getSignTypeForType(type: Int): SignType {
            return entries.associateBy(SignType::type)[type] ?: Chauffeur
        }
    }
}
