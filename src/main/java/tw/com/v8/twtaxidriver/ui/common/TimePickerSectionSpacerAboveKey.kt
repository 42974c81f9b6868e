/*
 * Builds the key for the spacer above an index; for example, index 3 gives "3SpacerAbove".
 */
package tw.com.v8.twtaxidriver.ui.common

object TimePickerSectionSpacerAboveKey : (Int) -> Any {
    override fun invoke(
        index: Int
    ): Any = "$index" + "SpacerAbove"
}
