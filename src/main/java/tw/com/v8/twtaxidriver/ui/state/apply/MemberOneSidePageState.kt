/*
 * Page state for a one-sided license upload in the member flow, allowing uploads even after a
 * pass; notice updates, upload checks and button enabling all go to the member-specific methods of
 * the shared review.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiUploadOption

class MemberOneSidePageState : OneSidePageState(canUploadInPassedState = true) {
    fun updateStateInMember(licenseNotice: LicenseNotice?) {
        review.checkStateInMember(
            audit = licenseNotice?.audit,
            url = licenseNotice?.picUrl,
            auditMsg = licenseNotice?.auditMsg
        )
    }

    override fun checkNeedUpload(listLoadItem: ArrayList<TaxiUploadOption>) {
        if (review.needUploadInMember()) listLoadItem.add(TaxiUploadOption.First)
    }

    override fun needUpload(): Boolean {
        return review.needUploadInMember()
    }

    override fun btnEnable(): Boolean {
        // Only whether a photo has been picked is passed on, not the photo itself.
        val bitmapExist = review.bitmap != null
        return review.btnEnableInMember(bitmapExist)
    }
}
