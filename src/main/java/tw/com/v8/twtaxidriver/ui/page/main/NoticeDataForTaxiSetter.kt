/*
 * Forwards member and license notice info to MainViewModel.setNoticeDataForTaxi.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.LicenseNoticeInfo

internal class NoticeDataForTaxiSetter(
    private val viewModel: MainViewModel
) : (TaxiMemberInfo?, LicenseNoticeInfo?) -> Unit {
    override fun invoke(
        memberInfo: TaxiMemberInfo?,
        licenseNoticeInfo: LicenseNoticeInfo?
    ) {
        // A null memberInfo returns before the call, while a null licenseNoticeInfo is passed
        // through.
        viewModel.setNoticeDataForTaxi(
            memberInfo ?: return,
            licenseNoticeInfo
        )
    }
}
