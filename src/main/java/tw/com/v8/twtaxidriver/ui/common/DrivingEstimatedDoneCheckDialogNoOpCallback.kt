/*
 * Empty callback assigned by the dismiss-and-reset action, replacing progressOverCallback.
 */
package tw.com.v8.twtaxidriver.ui.common

object DrivingEstimatedDoneCheckDialogNoOpCallback : () -> Unit {
    override fun invoke() {}
}
