/*
 * Minute callback that ignores its argument; installed by the set-estimated-time action.
 */
package tw.com.v8.twtaxidriver.ui.common

object MinutePickerDialogMinuteCallback : (Int) -> Unit {
    override fun invoke(minute: Int) {}
}
