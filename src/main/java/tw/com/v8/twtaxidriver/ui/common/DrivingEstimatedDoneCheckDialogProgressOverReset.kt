/*
 * Empty callback installed after the progress-over handler runs the stored one.
 */
package tw.com.v8.twtaxidriver.ui.common

object DrivingEstimatedDoneCheckDialogProgressOverReset : () -> Unit {
    override fun invoke() {}
}
