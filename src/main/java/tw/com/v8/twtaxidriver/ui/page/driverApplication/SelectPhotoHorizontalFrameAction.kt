/*
 * Sets the view model's crop type to CropImageType.HorizontalFrame and does nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal fun SelectPhotoHorizontalFrameAction(
    viewModel: TakePhotoViewModel
) {
    viewModel.selectPhotoType(CropImageType.HorizontalFrame)
}
