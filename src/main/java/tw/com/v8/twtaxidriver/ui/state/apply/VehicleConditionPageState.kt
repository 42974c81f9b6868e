/*
 * Tracks the review state of five vehicle photos (front, rear, right, left and back seat), each in
 * its own ReviewData built with the same canUploadInPassedState flag. updateState feeds server
 * appearance data into each ReviewData. The other methods combine the five results: which uploads
 * are pending, which bitmap belongs to an upload option, whether the button is enabled, and
 * clearing bitmaps on back navigation.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import android.graphics.Bitmap
import tw.com.v8.twtaxidriver.model.VehicleAppearanceInfo
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiUploadOption

open class VehicleConditionPageState(canUploadInPassedState: Boolean = false) {

    val frontReview = ReviewData(canUploadInPassedState)
    val rearReview = ReviewData(canUploadInPassedState)
    val rightReview = ReviewData(canUploadInPassedState)
    val leftReview = ReviewData(canUploadInPassedState)
    val seatReview = ReviewData(canUploadInPassedState)

    /**
     * A null appearanceInfo or a missing side reaches checkState as three null arguments through
     * the safe calls.
     */
    fun updateState(appearanceInfo: VehicleAppearanceInfo?) {
        frontReview.checkState(appearanceInfo?.head?.stsType, appearanceInfo?.head?.picUrl, appearanceInfo?.head?.stsMsg)
        rearReview.checkState(appearanceInfo?.rear?.stsType, appearanceInfo?.rear?.picUrl, appearanceInfo?.rear?.stsMsg)
        rightReview.checkState(appearanceInfo?.right?.stsType, appearanceInfo?.right?.picUrl, appearanceInfo?.right?.stsMsg)
        leftReview.checkState(appearanceInfo?.left?.stsType, appearanceInfo?.left?.picUrl, appearanceInfo?.left?.stsMsg)
        seatReview.checkState(appearanceInfo?.backSeat?.stsType, appearanceInfo?.backSeat?.picUrl, appearanceInfo?.backSeat?.stsMsg)
    }

    /**
     * Appends to the caller's list in the fixed order front, rear, right, left, interior and
     * leaves any existing entries in place, so a list reused between calls can hold duplicates.
     */
    open fun checkNeedUpload(listLoadItem: ArrayList<TaxiUploadOption>) {
        if (frontReview.needUpload()) listLoadItem.add(TaxiUploadOption.VehicleFront)
        if (rearReview.needUpload()) listLoadItem.add(TaxiUploadOption.VehicleRear)
        if (rightReview.needUpload()) listLoadItem.add(TaxiUploadOption.VehicleRight)
        if (leftReview.needUpload()) listLoadItem.add(TaxiUploadOption.VehicleLeft)
        if (seatReview.needUpload()) listLoadItem.add(TaxiUploadOption.VehicleInterior)
    }

    /**
     * Any option outside the five vehicle photos maps to null, as does a side with no bitmap.
     */
    fun getOptionBitmap(option: TaxiUploadOption): Bitmap? {
        return when (option) {
            TaxiUploadOption.VehicleFront -> frontReview.bitmap
            TaxiUploadOption.VehicleRear -> rearReview.bitmap
            TaxiUploadOption.VehicleRight -> rightReview.bitmap
            TaxiUploadOption.VehicleLeft -> leftReview.bitmap
            TaxiUploadOption.VehicleInterior -> seatReview.bitmap
            else -> null
        }
    }

    /**
     * True as soon as one side needs an upload; the || stops at the first one.
     */
    open fun needUpload(): Boolean =
        frontReview.needUpload() || rearReview.needUpload() || rightReview.needUpload() || leftReview.needUpload() || seatReview.needUpload()

    /**
     * Drops the bitmaps held by all five reviews when the page is left.
     */
    fun backAction() {
        frontReview.clearBitmap()
        rearReview.clearBitmap()
        rightReview.clearBitmap()
        leftReview.clearBitmap()
        seatReview.clearBitmap()
    }

    /**
     * Unlike needUpload, this requires every one of the five sides to report enabled.
     */
    open fun btnEnable(): Boolean =
        frontReview.btnEnable() && rearReview.btnEnable() && rightReview.btnEnable() && leftReview.btnEnable() && seatReview.btnEnable()

}
