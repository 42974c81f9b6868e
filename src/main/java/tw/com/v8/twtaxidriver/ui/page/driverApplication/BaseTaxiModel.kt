package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp

/**
 * What the taxi pages shared by the application (TaxiApplyViewModel) and the renewal
 * (TaxiPageViewModel) ask of their view model: the photo state, the camera and picker requests,
 * the crop results, confirming a photo and uploading a page's documents.
 */
interface BaseTaxiModel {
    val photoDataRef: TaxiPhotoData

    fun checkPermission()
    fun takePhoto()
    fun selectPhoto()
    fun showPickMediaLoading()

    fun showErrorToUpload(context: Context, errorMsg: String, callback: () -> Unit)
    fun uploadLicenseFromUploadPage(page: TaxiUploadPage)
    fun checkUploadPageBackActon(uploadPage: TaxiUploadPage)

    fun setCropBitmapResult(bitmap: Bitmap, widthDp: Dp, heightDp: Dp, startPx: Float)
    fun setCropBitmapVehicleResult(bitmap: Bitmap, widthDp: Dp, heightDp: Dp)

    fun confirmPhotoHandle()
}
