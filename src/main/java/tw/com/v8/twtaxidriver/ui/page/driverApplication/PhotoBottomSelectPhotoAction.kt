/*
 * Runs the select-photo callback, then clears showPhotoBottomSheet on the shared ApplyPhotoData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal class PhotoBottomSelectPhotoAction(private val selectPhotoCallback: () -> Unit,
                                 private val photoData: ApplyPhotoData) : () -> Unit {
    override fun invoke() {
        selectPhotoCallback()
        // Cleared after the callback, so the callback still sees the flag as true.
        photoData.showPhotoBottomSheet = false
    }
}
