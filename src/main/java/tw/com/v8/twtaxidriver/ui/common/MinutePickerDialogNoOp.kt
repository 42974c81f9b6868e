/*
 * An empty zero-argument callback; calling it has no effect.
 */
package tw.com.v8.twtaxidriver.ui.common

object MinutePickerDialogNoOp : () -> Unit {
    override fun invoke() {}
}
