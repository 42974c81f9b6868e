/*
 * Declares what a chauffeur application model must offer: permission checks, taking or selecting a
 * photo, receiving a cropped bitmap and confirming it, uploading per UploadPage, and shared photo
 * and system info.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Dp
import tw.com.v8.twtaxidriver.model.SimpleSysInfo

interface BaseChauffeurModel {
    fun checkPermission()
    fun showDataWritePageReturnReminder(context: Context, routeName: String)
    fun uploadLicenseFromUploadPage(page: UploadPage)

    fun takePhoto()
    fun selectPhoto()

    fun setCropBitmapResult(bitmap: Bitmap, widthDp: Dp, heightDp: Dp, startPx: Float)

    fun confirmPhotoHandle()

    val photoDataRef: ChauffeurPhotoData

    val sysInfoListRef: List<SimpleSysInfo>?
}
