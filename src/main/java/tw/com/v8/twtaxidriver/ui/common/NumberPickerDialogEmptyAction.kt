/*
 * A shared no-argument callback that does nothing, for places that require an action.
 */
package tw.com.v8.twtaxidriver.ui.common

object NumberPickerDialogEmptyAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
