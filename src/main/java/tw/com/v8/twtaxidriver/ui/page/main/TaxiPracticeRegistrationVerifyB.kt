package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

/**
 * Adapts a DocumentsVerifyState callback by fixing pageState and
 * TaxiPageOption.PracticeRegistration. It behaves the same as TaxiPracticeRegistrationVerifyA.
 */
private class TaxiPracticeRegistrationVerifyB(
    private val pageState: MemberInfoPageState,
) : (DocumentsVerifyState) -> Unit {

    override fun invoke(verifyState: DocumentsVerifyState) {
        onClickTaxiDocumentsVerifyState(
            pageOption = TaxiPageOption.PracticeRegistration,
            verifyState = verifyState,
            pageState = pageState,
        )
    }

}
