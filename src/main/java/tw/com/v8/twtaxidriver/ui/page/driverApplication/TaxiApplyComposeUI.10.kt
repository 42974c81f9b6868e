package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.state.apply.OneSidePageState
import tw.com.v8.twtaxidriver.ui.theme.black

/**
 * Upload page for the bank passbook photo; both back and next act on TaxiUploadPage.BankAccount.
 */
@Composable
fun TaxiPassbookAccountScreen(
    pageState: CommonApplyPageState,
    viewModel: TaxiApplyViewModel,
    subPageState : OneSidePageState,
    modifier: Modifier = Modifier,
) {
    TransparentStatusBar(systemUiController = pageState.systemUiController)
    //狀態列
    val buttonEnable by  remember(subPageState.review.bitmap) {
        derivedStateOf{
            subPageState.btnEnable()
        }
    }

    CommonTaxiDataUploadScreen(
        btnEnable =  buttonEnable,
        title = R.string.china_trust_passbook_account,
        modifier = modifier,
        backCallback = { viewModel.checkUploadPageBackActon(TaxiUploadPage.BankAccount) },
        nextCallback = { viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.BankAccount) }
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            text = stringResource(id = R.string.passbook_account_documents),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        TaxiDownLoadIcon(
            review = subPageState.review,
            descId = R.string.passbook_photo,
            1f,
            openDialogCallback = { viewModel.openDialog() },
            launchCallback = { viewModel.launch(it) }
        )
        Spacer(modifier = Modifier.height(32.dp))

    }

}

/**
 * Upload page for the third-party liability insurance front; back is left to the caller, while
 * next uploads TaxiUploadPage.ThirdPartyLiability.
 */
@Composable
fun ThirdPartyLiabilityScreen(
    pageState: CommonApplyPageState,
    viewModel: BaseTaxiModel,
    subPageState : OneSidePageState,
    modifier: Modifier = Modifier,
    backCallback: () -> Unit,
) {
    val systemUiController = pageState.systemUiController
    TransparentStatusBar(systemUiController = systemUiController)

    // Keying remember on the bitmap rebuilds the derived state whenever a new image object is set;
    // between changes, derivedStateOf recomputes btnEnable() only when state it reads changes.
    val buttonEnable by  remember(subPageState.review.bitmap) {
        derivedStateOf{
            subPageState.btnEnable()
        }
    }

    // The next button stays disabled until btnEnable() reports the review is ready.
    CommonTaxiDataUploadScreen(
        btnEnable =  buttonEnable,
        title = R.string.third_party_liability_insurance,
        modifier = modifier,
        backCallback = backCallback,
        nextCallback = { viewModel.uploadLicenseFromUploadPage(TaxiUploadPage.ThirdPartyLiability) }
    ) {

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            text = stringResource(id = R.string.third_party_liability_insurance_front),
            color = black,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )


        TaxiDownLoadIcon(
            review = subPageState.review,
            descId = R.string.third_party_liability_insurance_front,
            1f,
            openDialogCallback = { (viewModel as TaxiApplyViewModel).openDialog() },
            launchCallback = { (viewModel as TaxiApplyViewModel).launch(it) }
        )

        Spacer(modifier = Modifier.height(32.dp))

    }
}
