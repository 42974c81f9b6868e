/*
 * Fills a LazyColumn with the document-upload section of the chauffeur application: a description
 * item, then a rounded white card listing personal data and six document rows, with an OptionGap
 * between rows. Each document row shows its verification state from ChauffeurApplyViewModel and
 * gets a navigate action that receives that state when tapped. Four rows take ready-made actions
 * from view model methods built from context and pageState. The no-accident and passbook rows
 * build their actions inline, branching on NONE, ERROR and VERIFYING, and ignore any other state.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Holds the view model, context and page state only to hand them to the row actions built in
 * invoke.
 */
internal class PersonalDataUploadLazyContent(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Item keys must stay unique within this lazy list, and they keep each item's identity
        // stable across recompositions.
        lazyColumn.item(key = "data_upload_des", content = ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-10`)
        lazyColumn.item(key = "data_upload_board") {
            // Padding comes before background, so the 16dp side margins sit outside the white
            // card. The clip after the background uses the same 12dp shape, so children drawn
            // inside are cut to the rounded corners.
            Column(modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .background(white, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                //個人資料
                OptionPersonDataUi(
                    personDataUiState = viewModel.personDataUiState,
                    toPersonalDataInputPage = viewModel.personDataUiAction(context)
                )

                OptionGap()

                //個人大頭照
                OptionDocumentVerifyUi(
                    documentsUiState = selfPhotoFormat,
                    documentsVerifyState = viewModel.selfPhotoUiState,
                    navigateAction = viewModel.selfPhotoVerifyAction(context, pageState)
                )

                OptionGap()

                //身分證
                OptionDocumentVerifyUi(
                    documentsUiState = idCardFormat,
                    documentsVerifyState = viewModel.idCardUiState,
                    navigateAction = viewModel.idCardVerifyAction(context, pageState)
                )

                OptionGap()

                //職登卡
                OptionDocumentVerifyUi(
                    documentsUiState = professionalLicenseFormat,
                    documentsVerifyState = viewModel.professionalLicenseUiState,
                    navigateAction = viewModel.professionalLicenseVerifyAction(context, pageState)
                )

                OptionGap()

                //良民證
                OptionDocumentVerifyUi(
                    documentsUiState = goodPeopleCardFormat,
                    documentsVerifyState = viewModel.goodPeopleCardUiState,
                    navigateAction = viewModel.goodPeopleCardVerifyAction(context, pageState)
                )

                OptionGap()

                //無肇事紀錄證明
                OptionDocumentVerifyUi(
                    documentsUiState = noAccidentCertificateFormat,
                    documentsVerifyState =  viewModel.noAccidentCertificateUiState,
                    navigateAction = { verifyState ->
                        when (verifyState) {
                            // On NONE, naPageState.init() runs before navigating to
                            // "NoAccidentPage", whereas the passbook row's NONE branch navigates
                            // straight away.
                            DocumentsVerifyState.NONE -> {
                                viewModel.naPageState.init()
                                pageState.navController.navigate("NoAccidentPage")}

                            // The error dialog reads its message from naPageState, and
                            // noAccidentNavigateAction(pageState) is the follow-up action passed
                            // along with it.
                            DocumentsVerifyState.ERROR -> viewModel.showDownloadErrorAndCheckToDownload(
                                context, viewModel.naPageState.errorMsg, viewModel.noAccidentNavigateAction(pageState)
                            )

                            // The option value tells the verifying tip which document it is about.
                            // The passbook row passes BankAccount instead.
                            DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                documentOption = ChauffeurDataOption.NoAccidentCertificate, context = context
                            )

                            else -> {}
                        }
                    }
                )

                OptionGap()

                //存簿影本
                OptionDocumentVerifyUi(
                    documentsUiState = chinaTrustPassbookFormat,
                    documentsVerifyState =  viewModel.chinaTrustPassbookUiState,
                    navigateAction = { verifyState ->
                        when (verifyState) {
                            // The route string must match the one used in the ERROR branch below,
                            // so both paths open the same page.
                            DocumentsVerifyState.NONE -> pageState.navController.navigate("PassbookAccountPage")

                            // The message comes from paPageState here, not naPageState, and the
                            // follow-up action is an inline lambda to the same route as NONE.
                            DocumentsVerifyState.ERROR -> viewModel.showDownloadErrorAndCheckToDownload(
                                context, viewModel.paPageState.errorMsg, {pageState.navController.navigate(
                                    "PassbookAccountPage")}
                            )

                            DocumentsVerifyState.VERIFYING -> viewModel.showVerifyingTipsMessage(
                                documentOption = ChauffeurDataOption.BankAccount, context = context
                            )

                            else -> {}
                        }
                    }
                )
            }

            // The spacer sits in the same item as the card, so the 20dp bottom gap scrolls with
            // it.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
