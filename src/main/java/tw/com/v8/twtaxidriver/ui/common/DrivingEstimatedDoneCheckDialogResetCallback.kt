/*
 * Empty callback installed by the confirm action in place of progressOverCallback.
 */
package tw.com.v8.twtaxidriver.ui.common

object DrivingEstimatedDoneCheckDialogResetCallback : () -> Unit {
    override fun invoke() {}
}
