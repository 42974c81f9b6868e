/*
 * A picked callback for an hour, minute and second that discards every value.
 */
package tw.com.v8.twtaxidriver.ui.common

object NumberPickerDialogNoOpPicked : (Int, Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int, second: Int) {
        // No-op
    }
}
