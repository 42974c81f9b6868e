/*
 * Sets the view model's crop type to CropImageType.Box and does nothing else.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal fun SelectPhotoBoxAction(
    viewModel: TakePhotoViewModel
) {
    viewModel.selectPhotoType(CropImageType.Box)
}
