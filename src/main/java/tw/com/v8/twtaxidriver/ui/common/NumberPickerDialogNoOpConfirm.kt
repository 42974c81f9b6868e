/*
 * A confirm callback that takes an hour, minute and second and ignores all three.
 */
package tw.com.v8.twtaxidriver.ui.common

object NumberPickerDialogNoOpConfirm : (Int, Int, Int) -> Unit {
    override fun invoke(
        hour: Int,
        minute: Int,
        second: Int
    ) {
        // No-op
    }
}
