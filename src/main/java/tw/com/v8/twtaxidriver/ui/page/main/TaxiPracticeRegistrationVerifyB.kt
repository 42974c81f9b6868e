/*
 * Routes each verify state it receives to onClickTaxiDocumentsVerifyState with
 * TaxiPageOption.PracticeRegistration.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.page.driverApplication.DocumentsVerifyState
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState

/**
 * Used as a plain function value, it carries its pageState along, so the caller supplies only the
 * DocumentsVerifyState.
 */
internal class TaxiPracticeRegistrationVerifyB(
    private val pageState: MemberInfoPageState,
) : (DocumentsVerifyState) -> Unit {

    override fun invoke(verifyState: DocumentsVerifyState) {
        onClickTaxiDocumentsVerifyState(
            option = TaxiPageOption.PracticeRegistration,
            state = verifyState,
            pageState = pageState,
        )
    }

}
