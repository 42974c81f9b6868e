/*
 * An empty zero-argument callback; invoking it has no effect.
 */
package tw.com.v8.twtaxidriver.ui.common

object DrivingEstimatedDoneCheckDialogNoOp : () -> Unit {
    override fun invoke() {}
}
