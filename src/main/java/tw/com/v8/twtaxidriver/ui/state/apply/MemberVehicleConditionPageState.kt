/*
 * Tracks five vehicle photo reviews (front, rear, right, left, interior) for the member flow. Each
 * review is filled from its own section of the notice, and the member-specific methods of each
 * review decide which photos still need uploading and whether the button is enabled.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import tw.com.v8.twtaxidriver.model.VehicleAppearanceNotice
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiUploadOption

class MemberVehicleConditionPageState : VehicleConditionPageState(
    canUploadInPassedState = true
) {
    fun updateStateFromNotice(notice: VehicleAppearanceNotice?) {
        // `let` is called on a possibly null value, so checkState still runs, with null arguments,
        // when the notice or its section is missing.
        notice?.whData.let {
            frontReview.checkState(
                it?.stsType,
                it?.url,
                it?.stsMsg
            )
        }
        notice?.wtData.let { rearReview.checkState(it?.stsType, it?.url, it?.stsMsg) }
        notice?.wrData.let { rightReview.checkState(it?.stsType, it?.url, it?.stsMsg) }
        notice?.wlData.let { leftReview.checkState(it?.stsType, it?.url, it?.stsMsg) }
        notice?.wiData.let { seatReview.checkState(it?.stsType, it?.url, it?.stsMsg) }
    }

    override fun checkNeedUpload(listLoadItem: ArrayList<TaxiUploadOption>) {
        // Options are added in the fixed order front, rear, right, left, interior, so the list
        // follows that sequence.
        if (frontReview.needUploadInMember()) listLoadItem.add(TaxiUploadOption.VehicleFront)
        if (rearReview.needUploadInMember()) listLoadItem.add(TaxiUploadOption.VehicleRear)
        if (rightReview.needUploadInMember()) listLoadItem.add(TaxiUploadOption.VehicleRight)
        if (leftReview.needUploadInMember()) listLoadItem.add(TaxiUploadOption.VehicleLeft)
        if (seatReview.needUploadInMember()) listLoadItem.add(TaxiUploadOption.VehicleInterior)
    }

    override fun needUpload(): Boolean {
        return frontReview.needUploadInMember() || rearReview.needUploadInMember() ||
                rightReview.needUploadInMember() || leftReview.needUploadInMember() ||
                seatReview.needUploadInMember()
    }

    override fun btnEnable(): Boolean {
        val list = arrayListOf(frontReview, rearReview, rightReview, leftReview, seatReview)
        // exist is true if any one of the five reviews has a picked photo, and that same flag goes
        // to every review; the button is enabled only when every review allows it.
        val exist = list.any { item -> item.bitmap != null }
        return if (list.isEmpty()) true
        else list.any { item -> !item.btnEnableInMember(exist) }.not()
    }
}
