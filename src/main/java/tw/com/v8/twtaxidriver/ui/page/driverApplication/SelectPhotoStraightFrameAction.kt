/*
 * Sets the view model's crop type to CropImageType.StraightFrame and does nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal fun SelectPhotoStraightFrameAction(
    viewModel: TakePhotoViewModel
) {
    viewModel.selectPhotoType(CropImageType.StraightFrame)
}
