/*
 * Builds the key for the spacer below an index: index 3 gives "3SpacerBelow", which differs from
 * the key for the spacer above.
 */
package tw.com.v8.twtaxidriver.ui.common

object TimePickerSectionSpacerBelowKey : (Int) -> Any {
    override fun invoke(index: Int): Any = "${index}SpacerBelow"
}
