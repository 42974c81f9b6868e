/*
 * A change callback that takes one integer value and ignores it.
 */
package tw.com.v8.twtaxidriver.ui.common

object TimePickerSectionNoOpChange : (Int) -> Unit {
    override fun invoke(
        value: Int
    ) {
        // No-op
    }
}
