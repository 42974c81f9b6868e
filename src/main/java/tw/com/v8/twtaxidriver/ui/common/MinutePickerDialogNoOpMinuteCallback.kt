/*
 * Accepts a minute value and discards it, with no effect.
 */
package tw.com.v8.twtaxidriver.ui.common

object MinutePickerDialogNoOpMinuteCallback : (Int) -> Unit {
    override fun invoke(minute: Int) {}
}
