/*
 * Passes possibly null license notice info to MainViewModel.updateLicenseValidity; a null value is
 * forwarded as is.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.LicenseNoticeInfo

internal class LicenseValidityUpdater(private val viewModel: MainViewModel)
    : (LicenseNoticeInfo?) -> Unit {
    override fun invoke(p1: LicenseNoticeInfo?) {
        viewModel.updateLicenseValidity(p1)
    }
}
