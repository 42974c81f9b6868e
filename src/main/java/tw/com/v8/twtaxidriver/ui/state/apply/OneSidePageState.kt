/*
 * Base page state for a single-photo upload step, holding one review whose pass-state upload rule
 * comes from the constructor. updateState fills the review from server info, and the upload
 * checks, button state and back action all delegate to it; member subclasses override the checks.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import tw.com.v8.twtaxidriver.model.TMSTaxiLicenseInfo
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiUploadOption
import tw.com.v8.twtaxidriver.utils.ImageUtils

open class OneSidePageState(canUploadInPassedState: Boolean = false) {
    val review = ReviewData(canUploadInPassedState = canUploadInPassedState)

    fun updateState(info: TMSTaxiLicenseInfo?) {
        review.checkState(
            sts = info?.stsType,
            url = info?.picUrl,
            msg = info?.stsMsg
        )
    }

    open fun checkNeedUpload(listLoadItem: ArrayList<TaxiUploadOption>) {
        if (review.needUpload()) listLoadItem.add(TaxiUploadOption.First)
    }

    suspend fun getBitmapJpgBase64(): String? {
        // A picked bitmap takes priority; the stored URL is used only when no bitmap is picked.
        return review.bitmap?.let { ImageUtils.toJpgBase64(it) } ?: ImageUtils.getBase64FromHttpUrl(review.bitmapUrl)
    }

    fun getOptionBitmap(option: TaxiUploadOption): Bitmap? {
        // Only the First option belongs to this page; any other option yields null.
        return if (option == TaxiUploadOption.First) {
            review.bitmap
        } else null
    }

    open fun needUpload(): Boolean {
        return review.needUpload()
    }

    fun backAction() {
        review.clearBitmap()
    }

    open fun btnEnable(): Boolean {
        return review.btnEnable()
    }
}
