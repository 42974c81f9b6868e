/*
 * Runs the take-photo callback, then clears showPhotoBottomSheet on the shared ApplyPhotoData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class PhotoBottomTakePhotoAction(private val takePhotoCallback: () -> Unit,
                                 private val photoData: ApplyPhotoData) : () -> Unit {
    override fun invoke() {
        takePhotoCallback()
        // The flag is reset only after the callback has returned.
        photoData.showPhotoBottomSheet = false
    }
}
