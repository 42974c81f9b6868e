/*
 * Tracks the front and back of a two-sided document, each held in a ReviewData built with the same
 * canUploadInPassedState flag. Server info feeds updateState, which refreshes both sides.
 * checkNeedUpload and needUpload then report which sides still need a picture, and the Base64
 * getters supply the image for each side.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap

import java.util.ArrayList

import tw.com.v8.twtaxidriver.model.TMSTaxiLicenseInfo
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiUploadOption
import tw.com.v8.twtaxidriver.utils.ImageUtils.Companion.getBase64FromHttpUrl
import tw.com.v8.twtaxidriver.utils.ImageUtils.Companion.toJpgBase64

open class DoubleSidePageState(canUploadInPassedState:Boolean=false) {
    // 正面資料
    val frontReview: ReviewData= ReviewData(canUploadInPassedState)

    // 背面資料
    val backReview: ReviewData = ReviewData(canUploadInPassedState)

    fun updateState(info:TMSTaxiLicenseInfo?){
        frontReview.checkState(info?.stsType, info?.picUrl, info?.stsMsg)
        backReview.checkState(info?.stsTypeB, info?.picUrlB, info?.stsMsgB)
    }

    /**
     * Appends to the caller's list without clearing it; when both sides need upload, First is
     * added before Second.
     */
    open fun checkNeedUpload(listLoadItem: ArrayList<TaxiUploadOption>) {
        if (frontReview.needUpload()) listLoadItem.add(TaxiUploadOption.First)
        if (backReview.needUpload()) listLoadItem.add(TaxiUploadOption.Second)
    }

    /**
     * Uses the locally picked bitmap first and fetches from the server URL only when no bitmap is
     * set.
     */
    suspend fun getFrontBitmapJpgBase64(): String? =
        frontReview.bitmap?.let { toJpgBase64(it) } ?: getBase64FromHttpUrl(frontReview.bitmapUrl)

    suspend fun getBackBitmapJpgBase64(): String? =
        backReview.bitmap?.let { toJpgBase64(it) } ?: getBase64FromHttpUrl(backReview.bitmapUrl)

    fun getOptionBitmap(option:TaxiUploadOption): Bitmap? {
        return when(option){
            TaxiUploadOption.First -> frontReview.bitmap
            TaxiUploadOption.Second -> backReview.bitmap
            else -> null
        }
    }

    open fun needUpload(): Boolean = frontReview.needUpload() || backReview.needUpload()

    fun backAction() {
        frontReview.clearBitmap()
        backReview.clearBitmap()
    }

    open fun btnEnable(): Boolean = frontReview.btnEnable() && backReview.btnEnable()
}
