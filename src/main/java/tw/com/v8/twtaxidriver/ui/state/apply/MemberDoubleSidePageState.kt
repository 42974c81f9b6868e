/*
 * Variant of the two-sided state for member documents, built with canUploadInPassedState true,
 * that uses the ReviewData member checks for refreshing, upload need and button state.
 */
package tw.com.v8.twtaxidriver.ui.state.apply

import java.util.ArrayList

import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiUploadOption

class MemberDoubleSidePageState() : DoubleSidePageState(true) {

    fun updateStateInMember(member: LicenseNotice?) {
        frontReview.checkStateInMember(
            audit = member?.audit,
            url = member?.picUrl,
            auditMsg = member?.auditMsg,
        )

        backReview.checkStateInMember(
            audit = member?.auditBack,
            url = member?.picUrlB,
            auditMsg = member?.auditMsgBack,
        )
    }
    override fun checkNeedUpload(listLoadItem: ArrayList<TaxiUploadOption>) {
        val frontNeedUpload = frontReview.needUploadInMember()
        val backNeedUpload = backReview.needUploadInMember()
        // The when stops at its first match, so at most one option is added, with the front taking
        // priority over the back.
        when {
            frontNeedUpload -> listLoadItem.add(TaxiUploadOption.First)
            backNeedUpload -> listLoadItem.add(TaxiUploadOption.Second)
        }
    }

    override fun needUpload(): Boolean = frontReview.needUploadInMember() || backReview.needUploadInMember()

    /**
     * Whether either side has a new bitmap is computed once and passed to the checks for both
     * sides.
     */
    override fun btnEnable(): Boolean = (frontReview.bitmap != null || backReview.bitmap != null).let {
        frontReview.btnEnableInMember(it) && backReview.btnEnableInMember(it)

    }
}
