/*
 * Sends each verify state it receives to onClickTaxiDocumentsVerifyState under
 * TaxiPageOption.DriverLicense.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

/**
 * As a (DocumentsVerifyState) -> Unit, an instance can be stored or passed as a callback, with
 * pageState fixed when it is built.
 */
internal class TaxiDriverLicenseVerifyB(
    private val pageState: MemberInfoPageState,
) : (DocumentsVerifyState) -> Unit {

    override fun invoke(verifyState: DocumentsVerifyState) {
        onClickTaxiDocumentsVerifyState(
            option = TaxiPageOption.DriverLicense,
            state = verifyState,
            pageState = pageState,
        )
    }

}
